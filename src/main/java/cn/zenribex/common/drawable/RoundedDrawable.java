/*
 * Paints a bitmap through a clamped BitmapShader. onBoundsChange fits the bitmap to the bounds
 * like center-crop, and draw paints one rounded rectangle with that shader.
 */
package cn.zenribex.common.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 圆角图片：位图按居中裁剪铺满边界，四角按 cornerRadius（像素）切圆。
 */
public class RoundedDrawable extends Drawable {

    private final Bitmap mBitmap;
    private final int mCornerRadius;
    private final Paint mPaint;
    private final BitmapShader mBitmapShader;
    private final Matrix mMatrix = new Matrix();
    private final RectF mRectF = new RectF();

    public RoundedDrawable(Bitmap bitmap, int cornerRadius) {
        mBitmap = bitmap;
        mCornerRadius = cornerRadius;
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setShader(mBitmapShader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRectF.set(bounds);
        // The scale is the larger of the two ratios, so the bitmap covers both axes and the
        // overflow is split evenly. A 200x100 bitmap in 100x100 bounds gets scale 1, dx -50 and dy
        // 0, which shows its middle 100-pixel column.
        float scale = Math.max(mRectF.width() / mBitmap.getWidth(), mRectF.height() / mBitmap.getHeight());
        float dx = mRectF.left + (mRectF.width() - mBitmap.getWidth() * scale) / 2f;
        float dy = mRectF.top + (mRectF.height() - mBitmap.getHeight() * scale) / 2f;
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(dx, dy);
        mBitmapShader.setLocalMatrix(mMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is painted until bounds are set, because mRectF starts empty and the shader
        // matrix is only set in onBoundsChange.
        canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the unscaled bitmap size, so a view with no explicit bounds sizes
        // it to the bitmap's pixels.
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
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
        // Reported as translucent because the cut corners are transparent even when the bitmap is
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
