/*
 * Draws a background of twelve falling packets, each kept as an x, a y and a per-update speed in
 * parallel arrays and drawn as a red rounded rectangle with a gold circle. An infinitely repeating
 * one-second animator serves only as a frame clock. Each update moves every packet down by its
 * speed, sends those past the bottom back to just above the top, and redraws. startRain is ignored
 * while already running; stopRain, also called on detach, cancels and clears the animator.
 */
package cn.zenribex.clzg.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * 红包雨背景：startRain 后红包从上方不断落下
 */
public class RedPacketBgAnimation extends View {

    private static final int COUNT = 12;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mGoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Random mRandom = new Random();

    private final float[] mX = new float[COUNT];

    private final float[] mY = new float[COUNT];

    private final float[] mSpeed = new float[COUNT];

    private ValueAnimator mAnimator;

    public RedPacketBgAnimation(Context context) {
        this(context, null);
    }

    public RedPacketBgAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketBgAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#E8402F"));
        mGoldPaint.setColor(Color.parseColor("#F9D26A"));
    }

    public void startRain() {
        if (mAnimator != null) {
            return;
        }
        for (int i = 0; i < COUNT; i++) {
            // The first placement spreads packets at random heights above the top (anywhere is
            // true), so they do not all arrive together.
            reset(i, true);
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                for (int i = 0; i < COUNT; i++) {
                    // The animated value is not used; speed is applied per update, so the fall
                    // rate follows the frame rate.
                    mY[i] += mSpeed[i];
                    if (mY[i] > getHeight()) {
                        reset(i, false);
                    }
                }
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopRain() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void reset(int i, boolean anywhere) {
        // Before layout the view width is 0, so the screen width is used instead, which keeps the
        // nextInt bound positive.
        int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        int height = Math.max(getHeight(), 1);
        mX[i] = mRandom.nextInt(Math.max(width, 1));
        mY[i] = anywhere ? -mRandom.nextInt(height) : -packetHeight();
        // Gives 4 to 11 dp per update, since nextInt(8) returns 0 to 7.
        mSpeed[i] = (4 + mRandom.nextInt(8)) * getResources().getDisplayMetrics().density;
    }

    private float packetHeight() {
        return 36 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn once stopped, because stopRain sets the animator to null.
        if (mAnimator == null) {
            return;
        }
        float h = packetHeight();
        // Packets are 36dp tall and three quarters as wide, with the circle 40% of the way down
        // and a radius of one sixth of the width.
        float w = h * 0.75f;
        for (int i = 0; i < COUNT; i++) {
            RectF rect = new RectF(mX[i], mY[i], mX[i] + w, mY[i] + h);
            canvas.drawRoundRect(rect, w / 8, w / 8, mPaint);
            canvas.drawCircle(mX[i] + w / 2, mY[i] + h * 0.4f, w / 6, mGoldPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRain();
    }
}
