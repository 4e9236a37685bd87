/*
 * Centered, full-width dialog built from dialog_device_error. Each of its two buttons forwards to
 * an optional OnDialogClickListener and then closes the fragment. It extends the framework
 * android.app.DialogFragment, so it is shown through the framework FragmentManager, not the
 * androidx one.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.zenribex.common.R;

/**
 * 设备异常（录音不可用）提示：“返回”与“去设置”两个按钮，点击后回调并关闭。
 */
public class DeviceErrorDialog extends DialogFragment {

    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_device_error);
        // Only outside touches are blocked. The back key can still cancel the dialog, and then
        // neither callback runs.
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width fills the screen, and the transparent window background leaves the layout's
        // own background as the only visible frame.
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without it, either button just closes the dialog.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickReturn();
                }
                dismiss();
            }
        });
        dialog.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickSetting();
                }
                dismiss();
            }
        });
        return dialog;
    }

    public interface OnDialogClickListener {
        void onClickReturn();

        void onClickSetting();
    }
}
