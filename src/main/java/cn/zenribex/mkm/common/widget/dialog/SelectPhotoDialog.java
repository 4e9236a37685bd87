/*
 * Offers a bottom sheet with take photo, pick from album, record video and cancel. Each tap is
 * forwarded to the listener and then closes the sheet. The video row can be hidden through
 * setVideoVisibility.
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
import cn.zenribex.mkm.common.widget.listener.SelectPhotoListener;

/**
 * 选择图片：拍照、从相册选择、拍摄视频(可隐藏)
 */
public class SelectPhotoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Neither field is saved in the arguments, so a dialog rebuilt by the system has no listener
     * and shows the video row.
     */
    private SelectPhotoListener selectPhotoListener;
    private boolean videoVisibility = true;

    public SelectPhotoDialog() {
    }

    public void setSelectPhotoListener(SelectPhotoListener selectPhotoListener) {
        this.selectPhotoListener = selectPhotoListener;
    }

    /**
     * This value is read only when the dialog is built, so call it before showing; a later call
     * has no effect on a sheet that is already open.
     */
    public void setVideoVisibility(boolean videoVisibility) {
        this.videoVisibility = videoVisibility;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_select_photo);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // GONE removes the row from layout, so the remaining rows close up with no gap.
        dialog.findViewById(R.id.tv_photo_video).setVisibility(videoVisibility ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.tv_photo_take).setOnClickListener(this);
        dialog.findViewById(R.id.tv_photo_album).setOnClickListener(this);
        dialog.findViewById(R.id.tv_photo_video).setOnClickListener(this);
        dialog.findViewById(R.id.tv_photo_cancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_photo_take) {
            // Without a listener, a tap only dismisses the sheet.
            if (selectPhotoListener != null) selectPhotoListener.onClickPhotograph();
        } else if (id == R.id.tv_photo_album) {
            if (selectPhotoListener != null) selectPhotoListener.onClickSelectPhoto();
        } else if (id == R.id.tv_photo_video) {
            if (selectPhotoListener != null) selectPhotoListener.onClickVideo();
        }
        // Cancel and every other row end here, so each tap closes the sheet once.
        dismiss();
    }
}
