/*
 * Shows a bottom-anchored, full-width dialog for typing a reply to one article and sending it.
 * onCreate reads the article id from the arguments, onCreateDialog builds the window and wires the
 * submit button, and onResume toggles the soft keyboard after a short delay. A submit sends the
 * text through InfoCommentData, parses the reply in onSuccess, and onFinished reports success or
 * failure to the InfoCommentListener. setListener must be called before the dialog is used,
 * because the submit result and every dismissal are reported to that listener without a null
 * check.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.widget.listener.InfoCommentListener;
import cn.zenribex.mkm.model.InfoCommentResult;
import cn.zenribex.mkm.model.datasources.InfoCommentData;

import com.google.gson.Gson;

import org.xutils.common.Callback;

public class CommentDialog extends DialogFragment {
    Button btnSubmitComment;
    EditText etReply;

    public InfoCommentListener listener;
    private String article_id;

    public CommentDialog() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle holding "article_id". With no
        // Bundle, getArguments() returns null and this line throws.
        article_id = getArguments().getString("article_id");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comment_et);
        dialog.setCanceledOnTouchOutside(true);

        // Kept in fields because both the click handler and onResume's keyboard task use them
        // after this method returns.
        etReply = (EditText) dialog.findViewById(R.id.et_reply);
        btnSubmitComment = (Button) dialog.findViewById(R.id.btn_submit_comment);

        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        win.setAttributes(params);

        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        btnSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = etReply.getText().toString();
                // Whitespace-only input counts as empty: "   " trims to "" and shows the toast, so
                // no request is sent. When the check passes, the untrimmed text is what gets
                // submitted.
                if (!TextUtils.isEmpty(content.trim())) {
                    InfoCommentData.getInstance().submitComment(article_id, content, 0, new Callback.CommonCallback<String>() {
                        // Holds the parsed response between onSuccess and onFinished. It stays
                        // null when the request errors or is cancelled, which sends onFinished to
                        // the fail branch.
                        InfoCommentResult commentResult;

                        @Override
                        public void onSuccess(String result) {
                            commentResult = JSONHelper.getObject(result, InfoCommentResult.class);

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            System.out.println("评论结束：" + new Gson().toJson(commentResult));
                            // All three conditions must hold for success: a parsed result,
                            // api_status 1 and data_code 0. For example, api_status 1 with
                            // data_code 2 still calls onSubmitFail.
                            if (commentResult != null && commentResult.getApi_status() == 1 && commentResult.getData().getData_code() == 0) {
                                listener.onSubmitSuccess();
                            } else {
                                listener.onSubmitFail();
                            }
                        }
                    });
                    // The dialog closes as soon as the request is started, without waiting for the
                    // response.
                    dismiss();
                } else {
                    ToastUtils.showToast(getContext().getApplicationContext(), "评论内容不能为空");
                }
            }
        });


        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports every dismissal to the listener, whether it comes from a submit or a touch
        // outside.
        listener.onDialogDismiss();

    }

    @Override
    public void onResume() {
        super.onResume();
        //打开软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) etReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 100);
    }

    public void setListener(InfoCommentListener listener) {
        this.listener = listener;
    }

}
