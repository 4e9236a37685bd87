/*
 * Share dialog callback for the live wallpaper option: it hands control from the dialog to the
 * activity's wallpaper setup.
 */
package cn.zenribex.clzg.ui.picture;

import cn.zenribex.clzg.ui.ClzgShareDialog;

/**
 * Closes the share dialog before the wallpaper download starts its progress dialog.
 */
class ScrollVideoLiveWallpaperClickListener implements ClzgShareDialog.OnLiveClickListener {

    final ScrollVideoActivity activity;
    final ClzgShareDialog dialog;

    /**
     * Keeps both references for the listener's lifetime; the dialog given here is the one it later
     * dismisses.
     */
    ScrollVideoLiveWallpaperClickListener(ScrollVideoActivity activity, ClzgShareDialog clzgShareDialog) {
        this.activity = activity;
        this.dialog = clzgShareDialog;
    }

    @Override
    public void onClickLiveWallper() {
        // The dialog is dismissed before startSetWallpaper runs, so the two never show at the same
        // time.
        this.dialog.dismiss();
        this.activity.startSetWallpaper();
    }
}
