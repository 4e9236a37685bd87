/*
 * Shows a single-line reply box pinned to the bottom of the screen and turns a send action into a
 * comment for the listener. onCreate reads the post id, optional comment id, nickname and target
 * member from the arguments. onCreateDialog builds the window, binds the field and installs the
 * send handler. That handler fills a CommentBean from the current member and those arguments,
 * passes it to the ReplyResultListener, and dismisses. onResume brings up the keyboard after a
 * short delay.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.ReplyResultListener;
import cn.zenribex.mkm.model.CircleModel;

public class ReplyDialog extends DialogFragment {

    ReplyResultListener replyResultListener;
    @BindView(R.id.et_reply)
    EditText etReply;

    private String mid;
    private String cid;
    private String nickname;
    private String to_member_id;

    public void setReplyResultListener(ReplyResultListener replyResultListener) {
        this.replyResultListener = replyResultListener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four values come from the arguments Bundle; a missing key leaves its field null. A
        // null nickname later skips the hint, and an empty or null cid makes the comment
        // top-level.
        mid = getArguments().getString("mid");
        cid = getArguments().getString("cid");
        nickname = getArguments().getString("nickname");
        to_member_id = getArguments().getString("to_member_id");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog=new Dialog(getActivity(),R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reply_et);
        dialog.setCanceledOnTouchOutside(true);

        // Bottom gravity plus MATCH_PARENT width stretch the dialog across the bottom edge of the
        // screen.
        Window win=dialog.getWindow();
        WindowManager.LayoutParams params=win.getAttributes();
        params.gravity=Gravity.BOTTOM;
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the field.
        win.setBackgroundDrawable(new ColorDrawable(0));

        // Binding against the dialog only works after setContentView above, and it must happen
        // before etReply is used below.
        ButterKnife.bind(this,dialog);

        // Single-line plain text makes the keyboard offer a send key instead of a newline; the
        // listener below acts only on IME_ACTION_SEND.
        etReply.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etReply.setInputType(InputType.TYPE_CLASS_TEXT);
        etReply.setSingleLine(true);

        if(nickname!=null){
            etReply.setHint("回复"+nickname+":");
        }

        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_SEND){
                    String content = etReply.getText().toString();
                    // Emoji are converted with string2Unicode before the empty check, so the
                    // stored c_cont holds the converted text.
                    if(SetFaceTextUtils.containsEmoji(content)){
                        content = SetFaceTextUtils.string2Unicode(content);
                    }
                    if(TextUtils.isEmpty(content)){
                        ToastUtils.showToast(getContext().getApplicationContext(),"评论内容不能为空");
                        // Returning false on empty input shows the toast and leaves the dialog
                        // open with the keyboard up.
                        return false;
                    }
                    CircleModel.CommentBean commentBean=new CircleModel.CommentBean();
                    commentBean.setMember_id(MemberModel.getInstance().getMember_id());
                    commentBean.setC_cont(content);
                    commentBean.setAvatar(MemberModel.getInstance().getAvatar());
                    commentBean.setMember_nickname(MemberModel.getInstance().getMember_nickname());
                    commentBean.setMid(mid);
                    commentBean.setComment_id("0");
                    commentBean.setTo_member_id(to_member_id);
                    // With no cid the comment targets the item mid as type 0. With a cid it
                    // becomes a type 1 reply to that comment, addressed to nickname. For example,
                    // cid "42" gives type 1 with cid "42" and to_member_nickname set.
                    if(TextUtils.isEmpty(cid)){
                        commentBean.setComment_type(0);
                    }else {
                        commentBean.setCid(cid);
                        commentBean.setTo_member_nickname(nickname);
                        commentBean.setComment_type(1);
                    }
                    // The listener gets the bean first, then the dialog closes, so one send action
                    // produces exactly one reply.
                    replyResultListener.reply(commentBean);
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 100 ms delay gives the window and field time to settle before the keyboard toggle.
        // toggleSoftInput flips the current keyboard state rather than forcing it open.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager= (InputMethodManager) etReply.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        },100L);
    }
}
