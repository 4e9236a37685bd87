/*
 * Draws a bitmap as a circle at the canvas origin, sized to the smaller side of its bounds, with
 * an optional badge placed by BorderCircleCrop.drawMask. onBoundsChange records the bounds that
 * draw uses for both the scale and the circle. Until bounds are set, both are zero and draw
 * produces nothing visible. Subclasses reach the same paint through getPaint, and the setters
 * change that paint and request a redraw.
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

public class RoundedAvatarDrawable extends Drawable {

    private final Bitmap mBitmap;
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    private final RectF mRectF;
    /**
     * Anti-aliased and dithered from construction, and every setter below changes this one paint.
     */
    private final Paint mPaint;
    private BitmapShader mBitmapShader;
    private Matrix matrix;

    private Drawable maskDrawable;

    public RoundedAvatarDrawable(Bitmap bitmap, Drawable mask) {
        this(bitmap);
        this.maskDrawable = mask;
    }

    public RoundedAvatarDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        mRectF = new RectF();
        matrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mBitmapShader =
                new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapWidth = mBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();
    }


    @Override
    public void draw(Canvas canvas) {

        // Covers the bounds using the larger ratio with no translation, so overflow is cropped
        // from the right or bottom. A 50x100 bitmap in 100x100 bounds scales by 2 to 100x200.
        float scale = Math.max(mRectF.width() * 1.0f / mBitmapWidth, mRectF.height() * 1.0f / mBitmapHeight);

        int destMinEdge = (int) Math.min(mRectF.width(), mRectF.height());

        // The circle is centered at (canvasRadius, canvasRadius) on the canvas, regardless of the
        // bounds' left and top.
        float canvasRadius = destMinEdge / 2f;
        matrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(matrix);
        mPaint.setShader(mBitmapShader);
        canvas.drawCircle(canvasRadius, canvasRadius, canvasRadius, mPaint);
        if (maskDrawable != null) {
            BorderCircleCrop.drawMask(canvas, maskDrawable, destMinEdge, canvasRadius);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRectF.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mPaint.getAlpha() != alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Does not invalidate, unlike the other setters.
        mPaint.setColorFilter(colorFilter);
    }

    /**
     * Get the intrinsic width for the image
     *
     * @return Intrinsic width that the image was set with
     */
    @Override
    public int getIntrinsicWidth() {
        return (mRectF.width() > 0) ? (int) mRectF.width() : mBitmapWidth;
    }

    /**
     * Gets the intrinsic height for the image
     *
     * @return Intrinsic height that the image was set with
     */
    @Override
    public int getIntrinsicHeight() {
        return (mRectF.height() > 0) ? (int) mRectF.height() : mBitmapHeight;
    }

    /**
     * Changes the anti-aliasing of the internal Paint object.
     *
     * @param aa Whether you wish new operations on the internal Paint object to be executed with anti-aliasing enabled or disabled.
     */
    public void setAntiAlias(boolean aa) {
        mPaint.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        mPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * Gives subclasses this same paint, and they may replace its shader, as
     * BorderedRoundedAvatarDrawable does on every draw.
     */
    protected Paint getPaint() {
        return mPaint;
    }


}
