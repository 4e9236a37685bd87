/*
 * Bottom sheet with save and cancel for a QR code page, built on the framework
 * android.app.DialogFragment. Both entries only call OptionListener and neither dismisses here, so
 * the listener closes the sheet.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.app.DialogFragment;

import cn.zenribex.mkm.R;

/**
 * 二维码页的更多：保存到手机 / 取消
 */
public class MineQRDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Required: both branches call it directly, so set it before the sheet is shown.
     */
    private OptionListener optionListener;

    public MineQRDialog() {
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_mine_qr);
        // A touch outside closes the sheet without calling cancel().
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.findViewById(R.id.tv_qr_save).setOnClickListener(this);
        dialog.findViewById(R.id.tv_qr_cancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_qr_save) {
            optionListener.saveToPhone();
        } else {
            optionListener.cancel();
        }
    }

    /**
     * 选项回调
     */
    public interface OptionListener {
        void saveToPhone();

        void cancel();
    }
}
