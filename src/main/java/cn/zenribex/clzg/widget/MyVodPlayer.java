/*
 * A black FrameLayout that builds a VideoView and a top Toolbar on demand. When registered as a
 * lifecycle observer, it creates them on ON_CREATE, pauses on ON_PAUSE and stops playback on
 * ON_DESTROY. play also creates them if needed, so it works without the observer. The toolbar flag
 * is stored separately, so a value set before the toolbar exists is applied when onCreate builds
 * it. Orientation changes delivered to the view become landscape or portrait callbacks.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 视频播放页的播放器：随页面生命周期创建、暂停、释放；横竖屏切换时通过 OnScreenChangeListener 回调，
 * setToolbarCanShow 控制顶部标题栏是否显示
 */
public class MyVodPlayer extends FrameLayout implements LifecycleObserver {

    /**
     * 横竖屏切换
     */
    public interface OnScreenChangeListener {
        void onLandChange();

        void onPortChange();
    }

    private OnScreenChangeListener mOnScreenChangeListener;

    private VideoView mVideoView;

    private Toolbar mToolbar;

    private boolean mToolbarCanShow;

    public MyVodPlayer(Context context) {
        this(context, null);
    }

    public MyVodPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener) {
        mOnScreenChangeListener = listener;
    }

    public void setToolbarCanShow(boolean canShow) {
        mToolbarCanShow = canShow;
        if (mToolbar != null) {
            mToolbar.setVisibility(canShow ? VISIBLE : GONE);
        }
    }

    /**
     * 播放 url 的视频
     */
    public void play(String url) {
        // Creates the views if needed; onCreate itself returns early when they already exist, so
        // calling it twice adds nothing.
        if (mVideoView == null) {
            onCreate();
        }
        mVideoView.setVideoPath(url);
        mVideoView.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (mVideoView != null) {
            return;
        }
        mVideoView = new VideoView(getContext());
        // The VideoView is added first, so the Toolbar added after it draws on top.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mToolbar = new Toolbar(getContext());
        mToolbar.setVisibility(mToolbarCanShow ? VISIBLE : GONE);
        addView(mToolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mOnScreenChangeListener == null) {
            return;
        }
        // Every orientation that is not landscape, including undefined, is reported as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mOnScreenChangeListener.onLandChange();
        } else {
            mOnScreenChangeListener.onPortChange();
        }
    }
}
