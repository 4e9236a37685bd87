// Stand-in for WaveLoadingView (me.itangqi.waveloadingview), which no registry serves: a circle
// filled half way with a moving wave.
package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final Path mWave = new Path();
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private float mShift;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes beyond View's own are ignored in this stub: the colours are fixed and the
        // wave always sits at the centre line, while the library's WaveLoadingView reads progress,
        // shape and colours from its attributes.
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(0xff3f7fdf);
        mWavePaint.setColor(0xff6fa8ff);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            mShift = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2 - mBorderPaint.getStrokeWidth();
        if (r <= 0) {
            return;
        }
        float cx = w / 2;
        float cy = h / 2;
        mClip.reset();
        mClip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        float amplitude = r / 10;
        float length = 2 * r;
        mWave.reset();
        mWave.moveTo(cx - r - length + mShift * length, cy);
        for (float x = cx - r - length + mShift * length; x < cx + r; x += length) {
            mWave.rQuadTo(length / 4, -amplitude, length / 2, 0);
            mWave.rQuadTo(length / 4, amplitude, length / 2, 0);
        }
        mWave.lineTo(cx + r + length, cy + r);
        mWave.lineTo(cx - r - length, cy + r);
        mWave.close();
        canvas.drawPath(mWave, mWavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, r, mBorderPaint);
    }
}
