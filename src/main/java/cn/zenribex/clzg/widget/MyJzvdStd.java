/*
 * A JzvdStd player that keeps an optional share menu item in step with the screen mode. The item
 * is hidden after entering fullscreen, shown again after returning to normal screen, and left
 * alone while no item has been set. isFullScreen reads the inherited screen state.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import cn.jzvd.JzvdStd;

/**
 * 活动详情、直播里的视频播放器：全屏时隐藏标题栏的分享按钮，退出全屏时再显示
 */
public class MyJzvdStd extends JzvdStd {

    private MenuItem mMenuItemShare;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuItemShare(MenuItem menuItemShare) {
        mMenuItemShare = menuItemShare;
    }

    public boolean isFullScreen() {
        return screen == SCREEN_FULLSCREEN;
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        if (mMenuItemShare != null) {
            mMenuItemShare.setVisible(false);
        }
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        if (mMenuItemShare != null) {
            mMenuItemShare.setVisible(true);
        }
    }
}
