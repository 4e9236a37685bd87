/*
 * Bottom sheet for collecting or sharing an item, built on the framework
 * android.app.DialogFragment rather than the androidx one, so it is shown through a framework
 * fragment manager. It reuses the collect layout, hides the copy entry and forwards collect and
 * share to the listener.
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
import cn.zenribex.mkm.common.widget.listener.CircleCollectListener;

/**
 * 圈子图片、视频、网页长按：收藏、分享
 */
public class CollectDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; when it is unset, collect and share do nothing and the sheet stays open.
     */
    private CircleCollectListener collectListener;

    public CollectDialog() {
    }

    public void setCollectListener(CircleCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_collect);
        // A touch outside the sheet also dismisses it, without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // GONE rather than INVISIBLE, so the hidden copy row takes no space and the remaining
        // entries close up.
        dialog.findViewById(R.id.tv_collect_copy).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_collect_collect).setOnClickListener(this);
        dialog.findViewById(R.id.tv_collect_share).setOnClickListener(this);
        dialog.findViewById(R.id.tv_collect_cancel).setOnClickListener(this);
        return dialog;
    }

    /**
     * 收藏、分享由回调决定何时关闭对话框(分享时对话框还要用来弹出选择朋友)；取消直接关闭
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_collect_collect) {
            if (collectListener != null) collectListener.onCollect();
        } else if (id == R.id.tv_collect_share) {
            if (collectListener != null) collectListener.onShaer();
        } else {
            dismiss();
        }
    }
}
