/*
 * Shows a centered yes/no dialog whose message and button setup come from its arguments Bundle.
 * onCreateDialog reads four keys, each with a default, and forwards button taps to the
 * ConfirmDialogListener passed to setDelDialogListener. The listener is a plain field, so it is
 * not restored with the fragment.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.mkm.R;

/**
 * 通用确认对话框，内容与按钮可见性由 Arguments 控制
 */
public class ConfirmDialog extends DialogFragment {
    Bundle args;

    /**
     * These fields are public but are filled only in onCreateDialog, so they stay null until the
     * dialog has been built.
     */
    public TextView content;
    public Button cancel;
    public Button confirm;

    private ConfirmDialogListener confirmDialogListener;

    public ConfirmDialog() {

    }

    public void setDelDialogListener(ConfirmDialogListener confirmDialogListener) {
        this.confirmDialogListener = confirmDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BaseTheme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_confirm);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        content = (TextView) dialog.findViewById(R.id.content);

        cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        confirm = (Button) dialog.findViewById(R.id.btn_confirm);

        // getArguments() must not return null, because the reads below use args directly. The
        // fragment needs a Bundle even when every default is wanted.
        args = getArguments();

        // Missing keys fall back to defaults: the built-in message, outside-touch cancelling on,
        // and both buttons visible. A hidden button is set to GONE rather than INVISIBLE, so it
        // takes no layout space.
        String strContent = args.getString("content", "确定执行当前操作？");
        content.setText(strContent);
        dialog.setCanceledOnTouchOutside(args.getBoolean("canceledOnTouchOutside", true));//空白处返回键
        cancel.setVisibility(args.getBoolean("cancelBtnVisible", true) ? View.VISIBLE : View.GONE);
        confirm.setVisibility(args.getBoolean("confirmBtnVisible", true) ? View.VISIBLE : View.GONE);

        // Neither button dismisses the dialog itself; the listener has to do that. Without a
        // listener (e.g. after recreation) the buttons do nothing.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialogListener != null) confirmDialogListener.onCancelDialog();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialogListener != null) confirmDialogListener.onConfrimDialog();
            }
        });

        return dialog;
    }
}
