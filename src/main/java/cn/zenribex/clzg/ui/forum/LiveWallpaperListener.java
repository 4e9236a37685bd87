/*
 * Forwards the share dialog's live-wallpaper click to the post detail screen: it dismisses the
 * share dialog first, then calls PostDetailActivity.startSetWallpaper.
 */
package cn.zenribex.clzg.ui.forum;

import cn.zenribex.clzg.ui.ClzgShareDialog;

class LiveWallpaperListener  implements  ClzgShareDialog.OnLiveClickListener{
    final PostDetailActivity activity;
    final ClzgShareDialog dialog;

    LiveWallpaperListener(PostDetailActivity postDetailActivity, ClzgShareDialog clzgShareDialog) {
        this.activity = postDetailActivity;
        this.dialog = clzgShareDialog;
    }
    @Override
    public void onClickLiveWallper() {
        this.dialog.dismiss();
        this.activity.startSetWallpaper();
    }

}
