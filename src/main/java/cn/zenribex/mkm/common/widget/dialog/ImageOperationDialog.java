/*
 * Bottom sheet offering save or cancel for an image. ButterKnife binds both buttons and onClick to
 * the dialog's views; save calls the listener when one is set and leaves the sheet open, while
 * cancel dismisses.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.ImageOperationListener;

/**
 * 图片长按：保存图片 / 取消
 */
public class ImageOperationDialog extends DialogFragment {

    @BindView(R.id.btn_save_img)
    Button btnSaveImg;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private ImageOperationListener imageOperationListener;

    public ImageOperationDialog() {
    }

    public void setImageOperationListener(ImageOperationListener imageOperationListener) {
        this.imageOperationListener = imageOperationListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_image_operation);
        // A touch outside the sheet dismisses it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity and full width make the window a sheet along the screen's lower edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Binding must follow setContentView so the bound views exist in the dialog.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @OnClick({R.id.btn_save_img, R.id.btn_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save_img) {
            // With no listener set, save does nothing; the sheet still closes on cancel, back or
            // an outside touch.
            if (imageOperationListener != null) imageOperationListener.onClickSaveImg();
        } else {
            dismiss();
        }
    }
}
