/*
 * Plays a frame-by-frame animation with one Runnable on a main-thread Handler: each run shows the
 * current frame, advances the index and reposts itself after the frame duration. Without repeat it
 * stops after showing the last frame; with repeat the index wraps to 0. release sets a flag,
 * removes pending posts and drops the ImageView, so a run already queued returns without drawing.
 */
package cn.zenribex.clzg.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画：按间隔把图片依次设给 ImageView，repeat 为 true 时循环；release 后停止
 */
public class FrameAnimation {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ImageView mImageView;

    private final int[] mFrameRes;

    private final int mDuration;

    private final boolean mIsRepeat;

    private int mIndex;

    private boolean mReleased;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mReleased || mImageView == null) {
                return;
            }
            mImageView.setImageResource(mFrameRes[mIndex]);
            mIndex++;
            if (mIndex >= mFrameRes.length) {
                if (!mIsRepeat) {
                    return;
                }
                mIndex = 0;
            }
            mHandler.postDelayed(this, mDuration);
        }
    };

    /**
     * @param frameRes 每一帧的图片
     * @param duration 每帧的时长（毫秒）
     * @param isRepeat 是否循环
     */
    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDuration = duration;
        mIsRepeat = isRepeat;
        // A null or empty frame array never starts the loop, so mFrameRes[0] is never read.
        if (frameRes != null && frameRes.length > 0) {
            mHandler.post(mNextFrame);
        }
    }

    /**
     * 停止动画，不再持有 ImageView
     */
    public void release() {
        mReleased = true;
        mHandler.removeCallbacks(mNextFrame);
        mImageView = null;
    }
}
