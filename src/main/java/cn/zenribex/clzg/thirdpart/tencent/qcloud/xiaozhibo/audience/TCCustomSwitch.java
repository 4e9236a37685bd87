/*
 * Custom-drawn toggle: the checked flag picks the track colour, while a separate 0..1 position
 * places the round knob and is either set at once or animated over 200 ms. In this class,
 * setChecked is the only code that changes the state.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：圆角底 + 圆形滑块，setChecked(checked, anim) 可带滑动动画
 */
public class TCCustomSwitch extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mRect = new RectF();

    private boolean mChecked;

    /**
     * 滑块位置：0 在左（关），1 在右（开）
     */
    private float mPosition;

    private ValueAnimator mAnimator;

    public TCCustomSwitch(Context context) {
        this(context, null);
    }

    public TCCustomSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCCustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean getChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked, boolean anim) {
        mChecked = checked;
        // Cancelling a running animation stops two animators from writing the position at once;
        // the new one starts from wherever the knob is now, so a reversal mid-slide continues
        // smoothly.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (!anim) {
            mPosition = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mPosition, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 44x24 dp; resolveSize lets an exact or smaller parent limit override it.
        int width = resolveSize((int) (44 * density), widthMeasureSpec);
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        // The colour follows the flag, not the position, so it switches at the start of an
        // animation.
        mPaint.setColor(mChecked ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // The knob is inset 2 dp from the track edge.
        float radius = h / 2 - 2 * getResources().getDisplayMetrics().density;
        // The knob centre moves from h/2 to w-h/2; for w=44 and h=24 it goes from 12 at position 0
        // to 32 at position 1, with radius 10 at density 1.
        float cx = h / 2 + (w - h) * mPosition;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2, radius, mPaint);
    }
}
