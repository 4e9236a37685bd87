package cn.zenribex.clzg.ui.picture;

import cn.zenribex.clzg.ui.ClzgShareDialog;

/**
 * Closes the share dialog before the wallpaper download starts its progress dialog.
 */
class ScrollVideoActivity$22 implements ClzgShareDialog.OnLiveClickListener {

    final ScrollVideoActivity activity;
    final ClzgShareDialog dialog;

    ScrollVideoActivity$22(ScrollVideoActivity activity, ClzgShareDialog clzgShareDialog) {
        this.activity = activity;
        this.dialog = clzgShareDialog;
    }

    @Override // cn.zenribex.clzg.ui.ClzgShareDialog.OnLiveClickListener
    public void onClickLiveWallper() {
        this.dialog.dismiss();
        this.activity.startSetWallpaper();
    }
}
