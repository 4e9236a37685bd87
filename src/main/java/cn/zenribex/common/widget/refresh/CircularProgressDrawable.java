/*
 * Paints a filled circle, an outline ring over it, and an arc of ringColor sweeping clockwise from
 * the top by progress. onBoundsChange fits a square into the bounds and insets it by half the ring
 * width so the stroke stays inside. draw then reuses one Paint, switching its style and colour in
 * a fixed order. Instances come only from Builder.
 */
package cn.zenribex.common.widget.refresh;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 圆环进度：中心填充色、外圈描边色，进度（0~1）按顺时针从顶部画出圆环。
 * progress 与 ringColor 的 setter 供属性动画使用。
 */
public class CircularProgressDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private float progress;
    private int ringWidth;
    private int ringColor;
    private int outlineColor;
    private int centerColor;

    private CircularProgressDrawable(int ringWidth, int ringColor, int outlineColor, int centerColor) {
        this.ringWidth = ringWidth;
        this.ringColor = ringColor;
        this.outlineColor = outlineColor;
        this.centerColor = centerColor;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A stroke is centred on its path, so the half-width inset keeps the outer edge inside.
        // Example: with 100×80 bounds and ringWidth 10, size is 80 and the arc box is 70 wide. The
        // stroke then reaches exactly the edges of the 80-pixel square.
        float half = ringWidth / 2f;
        int size = Math.min(bounds.width(), bounds.height());
        float left = bounds.centerX() - size / 2f + half;
        float top = bounds.centerY() - size / 2f + half;
        mArcBounds.set(left, top, left + size - ringWidth, top + size - ringWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        float radius = mArcBounds.width() / 2f;
        float cx = mArcBounds.centerX();
        float cy = mArcBounds.centerY();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(centerColor);
        // The fill goes first so the outline strokes over its edge. The fill radius reaches the
        // middle of the ring.
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(outlineColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(ringColor);
        // -90 starts the arc at the top, and 360 * progress gives the sweep. A progress of 0.25
        // draws a quarter ring ending at the right. A sweep of 360 or more draws the whole ring.
        canvas.drawArc(mArcBounds, -90, 360 * progress, false, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the area outside the circle stays unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Values left unset stay 0. For the colours, 0 is fully transparent.
     */
    public static class Builder {
        private int ringWidth;
        private int ringColor;
        private int outlineColor;
        private int centerColor;

        public Builder setRingWidth(int ringWidth) {
            this.ringWidth = ringWidth;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder setOutlineColor(int outlineColor) {
            this.outlineColor = outlineColor;
            return this;
        }

        public Builder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }

        public CircularProgressDrawable create() {
            return new CircularProgressDrawable(ringWidth, ringColor, outlineColor, centerColor);
        }
    }
}
