// Stand-in for BarrageView (com.orient.tea.barragephoto.ui), which no registry serves: shows the
// adapter's items one every `interval` ms, each moving from the right edge to the left at `speed`
// px/s (give or take a random `wave`), at a random height within the band the gravity names
// (GRAVITY_TOP 1, GRAVITY_MIDDLE 2, GRAVITY_BOTTOM 4: thirds of the view, combinable; 0 = all).
// Items take taps only with setClick(true).
package com.orient.tea.barragephoto.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;

import java.util.Random;

public class BarrageView extends FrameLayout {
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_MIDDLE = 2;
    private static final int GRAVITY_BOTTOM = 4;

    private final Random mRandom = new Random();
    private Options mOptions = new Options();
    private BarrageAdapter<?> mAdapter;
    private boolean mScheduled;

    private final Runnable mEmit = new Runnable() {
        @Override
        public void run() {
            mScheduled = false;
            if (mAdapter == null) {
                return;
            }
            View item = mAdapter.next(BarrageView.this, mOptions.click);
            if (item != null) {
                launch(item);
                schedule();
            }
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    public void setAdapter(BarrageAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setOnAdded(this::schedule);
        schedule();
    }

    private void schedule() {
        if (!mScheduled) {
            mScheduled = true;
            postDelayed(mEmit, mOptions.interval);
        }
    }

    private void launch(final View item) {
        item.setClickable(mOptions.click);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int itemW = item.getMeasuredWidth();
        int itemH = item.getMeasuredHeight();
        int h = getHeight();
        int gravity = mOptions.gravity;
        int bandTop = 0;
        int bandBottom = h;
        if (gravity != 0) {
            bandTop = (gravity & GRAVITY_TOP) != 0 ? 0 : (gravity & GRAVITY_MIDDLE) != 0 ? h / 3 : 2 * h / 3;
            bandBottom = (gravity & GRAVITY_BOTTOM) != 0 ? h : (gravity & GRAVITY_MIDDLE) != 0 ? 2 * h / 3 : h / 3;
        }
        int room = Math.max(0, bandBottom - bandTop - itemH);
        item.setTranslationY(bandTop + (room > 0 ? mRandom.nextInt(room + 1) : 0));
        item.setTranslationX(getWidth());
        int speed = Math.max(1, mOptions.speed + (mOptions.wave > 0 ? mRandom.nextInt(2 * mOptions.wave + 1) - mOptions.wave : 0));
        long duration = (getWidth() + itemW) * 1000L / speed;
        item.animate().translationX(-itemW).setDuration(duration).setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(item);
                    }
                }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mEmit);
        mScheduled = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null) {
            schedule();
        }
    }

    public static class Options {
        private int gravity;
        private long interval = 500;
        private int speed = 200;
        private int wave;
        private boolean click = true;

        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /** speed in px/s; each item's speed differs from it by up to `wave`. */
        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = wave;
            return this;
        }

        /** Only model 1 exists here: items at random heights. */
        public Options setModel(int model) {
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
