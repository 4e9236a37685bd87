/*
 * Draws a bitmap as a circle anchored at the canvas origin, with an optional sweep-gradient ring
 * and an optional badge drawable near the lower-right edge. The bounds recorded by onBoundsChange
 * set both the image scale and the circle size at draw time. setBorderColor must be called before
 * the first draw, because both color strings are parsed on every draw outside the try block.
 * setBorderSize decides whether the ring is drawn.
 */
package cn.zenribex.common.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class AvatarTransformation extends Drawable {
    private static final float MAX_WIDTH = 200f;
    private static final float MAX_MASK_SCALE = 1f;
    private static final float MIN_MASK_SCALE = 0.8f;
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private static final int CIRCLE_CROP_PAINT_FLAGS = PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG;
    /**
     * The shape paint belongs to each instance; the border and bitmap paints are static and
     * shared by every instance, so changes to them on one drawable affect all the others.
     */
    private final Paint CIRCLE_CROP_SHAPE_PAINT = new Paint(CIRCLE_CROP_PAINT_FLAGS);
    private static final Paint CIRCLE_CROP_BORDER_PAINT = new Paint();
    private static final Paint CIRCLE_CROP_BITMAP_PAINT =
            new Paint(CIRCLE_CROP_PAINT_FLAGS);
    private static final String TAG = "AvatarTransformation";

    static {
        CIRCLE_CROP_BITMAP_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Optional badge, set only through the two-argument constructor; when it is null, no badge is
     * drawn.
     */
    private Drawable maskDrawable;
    private final Bitmap mBitmap;
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    private final RectF mRectF;
    private BitmapShader mBitmapShader;
    private Matrix matrix;
    private String sColor;
    private String eColor;
    /**
     * Ring stroke width in pixels. At zero or below the ring is skipped, but the image radius is
     * still reduced by half of this value.
     */
    private float mBorder;


    public AvatarTransformation(Bitmap bitmap, Drawable mask) {
        this(bitmap);
        this.maskDrawable = mask;
    }

    public AvatarTransformation(Bitmap bitmap) {
        mBitmap = bitmap;
        mRectF = new RectF();
        matrix = new Matrix();
        mBitmapShader =
                new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapWidth = mBitmap.getWidth();
        mBitmapHeight = mBitmap.getHeight();
    }


    public void setBorderColor(String sColor, String eColor) {
        this.sColor = sColor;
        this.eColor = eColor;
    }

    public void setBorderSize(float size) {
        this.mBorder = size;
    }

    /**
     * Draws the badge as a square whose side is 7 times the ring width, centered where the circle
     * meets the diagonal toward the lower-right corner. For a 200-pixel canvas, the
     * corner-to-circle gap along the diagonal is (282.84 - 200) truncated to 82, then halved to
     * 41, with an offset of 28 on each axis. With a 4-pixel ring the badge is 28 wide and spans
     * 158 to 186 on both axes.
     */
    public void drawMask(Canvas canvas, Drawable drawable, int canvasWidth, float canvasRadius) {
        // Diagonal of the square canvas
        double maskViewWidth = Math.sqrt(Math.pow(canvasWidth, 2) * 2);
        int maskViewCircleRadius = (int) (maskViewWidth - canvasRadius * 2) / 2;

        int maskMinDistance = (int) Math.sqrt(Math.pow(maskViewCircleRadius, 2) / 2);
        int badgeBorder = (int) (7 * mBorder);
        int badgeRectLeftStart = canvasWidth - maskMinDistance - badgeBorder / 2;
        float scale = canvasWidth / MAX_WIDTH;
        Log.i(TAG, "destMinEdge " + canvasWidth + " " + scale);

        drawable.setBounds(badgeRectLeftStart, badgeRectLeftStart, badgeRectLeftStart + badgeBorder, badgeRectLeftStart + badgeBorder);

        drawable.draw(canvas);


    }

    @Override
    public void draw(Canvas canvas) {


        // Scales to cover rather than fit: the larger ratio fills both sides, and with no
        // translation the overflow is cropped from the right or bottom. A 100x50 bitmap in 200x200
        // bounds scales by 4 to 400x200.
        float scale = Math.max(mRectF.width() * 1.0f / mBitmapWidth, mRectF.height() * 1.0f / mBitmapHeight);
        int destMinEdge = (int) Math.min(mRectF.width(), mRectF.height());
        float canvasRadius = destMinEdge / 2f;
        matrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(matrix);
        CIRCLE_CROP_SHAPE_PAINT.setAntiAlias(true);
        CIRCLE_CROP_SHAPE_PAINT.setShader(mBitmapShader);
        if (mBorder > 0.0f) {
            CIRCLE_CROP_BORDER_PAINT.setAntiAlias(true);
            CIRCLE_CROP_BORDER_PAINT.setDither(true);
            CIRCLE_CROP_BORDER_PAINT.setStyle(Paint.Style.STROKE);
            CIRCLE_CROP_BORDER_PAINT.setStrokeWidth(mBorder);
        }

        // Five evenly spaced stops (positions are null) alternate the start and end colors, giving
        // two full cycles around the ring. Beginning and ending on the start color leaves no seam
        // where the sweep wraps around.
        int[] colors = new int[]{
                Color.parseColor(sColor)
                , Color.parseColor(eColor)
                , Color.parseColor(sColor)
                , Color.parseColor(eColor)
                , Color.parseColor(sColor)
        };


        SweepGradient shader = new SweepGradient(canvasRadius, canvasRadius, colors, null);
        Matrix localMatrix = new Matrix();
        // A sweep gradient begins at three o'clock; rotating it by -90 degrees about the center
        // moves that start to twelve o'clock.
        localMatrix.setRotate(-90, canvasRadius, canvasRadius);

        shader.setLocalMatrix(localMatrix);
        CIRCLE_CROP_BORDER_PAINT.setShader(shader);

        // Any exception raised while drawing is swallowed, and whatever was already drawn stays on
        // the canvas.
        try {
            canvas.drawColor(Color.TRANSPARENT);
            // Both circles use canvasRadius minus half the stroke, because a stroke is centered on
            // its path. With radius 100 and an 8-pixel ring, the path sits at 96 and the ring
            // spans 92 to 100, staying inside the bounds.
            canvas.drawCircle(canvasRadius, canvasRadius, canvasRadius - mBorder / 2, CIRCLE_CROP_SHAPE_PAINT);
            if (mBorder > 0.0f) {
                canvas.drawCircle(canvasRadius, canvasRadius, canvasRadius - mBorder / 2, CIRCLE_CROP_BORDER_PAINT);
            }
            if (maskDrawable != null) {
                drawMask(canvas, maskDrawable, destMinEdge, canvasRadius);
            }

        } catch (Exception e) {

        }

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRectF.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidates only when the alpha actually changes.
        if (CIRCLE_CROP_SHAPE_PAINT.getAlpha() != alpha) {
            CIRCLE_CROP_SHAPE_PAINT.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter c) {
        // Unlike the other setters, this does not call invalidateSelf.
        CIRCLE_CROP_SHAPE_PAINT.setColorFilter(c);
    }

    @Override
    public int getOpacity() {
        // Translucent because every pixel outside the circle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Get the intrinsic width for the image
     *
     * @return Intrinsic width that the image was set with
     */
    @Override
    public int getIntrinsicWidth() {
        // Once bounds are set, the reported size follows the bounds instead of the bitmap.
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
        CIRCLE_CROP_SHAPE_PAINT.setAntiAlias(aa);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        CIRCLE_CROP_SHAPE_PAINT.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        CIRCLE_CROP_SHAPE_PAINT.setDither(dither);
        invalidateSelf();
    }

}
