/*
 * The same bottom sheet as CollectDialog, with the copy entry kept visible, for text items. Copy,
 * collect and share each call the listener and leave the sheet open for the listener to close;
 * only cancel dismisses here.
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
import cn.zenribex.mkm.common.widget.listener.CircleCollectListeneraddCopy;

/**
 * 圈子文字长按：复制、收藏、分享
 */
public class CollectaddCopyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; with no listener the three action entries do nothing, and only cancel or a touch
     * outside closes the sheet.
     */
    private CircleCollectListeneraddCopy collectListener;

    public CollectaddCopyDialog() {
    }

    public void setCollectListener(CircleCollectListeneraddCopy collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_collect);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // All four rows of the shared layout are wired here, unlike the collect-only variant,
        // which hides this one.
        dialog.findViewById(R.id.tv_collect_copy).setOnClickListener(this);
        dialog.findViewById(R.id.tv_collect_collect).setOnClickListener(this);
        dialog.findViewById(R.id.tv_collect_share).setOnClickListener(this);
        dialog.findViewById(R.id.tv_collect_cancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_collect_copy) {
            if (collectListener != null) collectListener.onCopy();
        } else if (id == R.id.tv_collect_collect) {
            if (collectListener != null) collectListener.onCollect();
        } else if (id == R.id.tv_collect_share) {
            if (collectListener != null) collectListener.onShaer();
        } else {
            dismiss();
        }
    }
}
