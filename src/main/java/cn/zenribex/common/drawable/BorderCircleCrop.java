/*
 * A Glide bitmap transformation that crops an image to a circle inside a square output, optionally
 * strokes a solid-color ring, and overlays a badge drawable near the lower-right edge. circleCrop
 * converts the input to ARGB_8888 when needed and draws with static paints while holding a monitor
 * on the shape paint and Glide's bitmap drawable lock. It then returns any temporary copy to the
 * pool. equals, hashCode and updateDiskCacheKey all depend on the same three fields.
 */
package cn.zenribex.common.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public class BorderCircleCrop extends BitmapTransformation {
    /**
     * The disk cache key is this ID with the color, border and mask, as equals compares them.
     */
    private static final String ID = "cn.zenribex.common.drawable.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private static final int VERSION = 1;
    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private static final int CIRCLE_CROP_PAINT_FLAGS = PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG;
    /**
     * These paints are shared by every instance and thread, so circleCrop both configures and
     * draws with them inside one synchronized block; otherwise another transformation could swap
     * the shader or color between those steps.
     */
    private static final Paint CIRCLE_CROP_SHAPE_PAINT = new Paint(CIRCLE_CROP_PAINT_FLAGS);
    private static final Paint CIRCLE_CROP_BORDER_PAINT = new Paint();
    private static final Paint CIRCLE_CROP_BITMAP_PAINT =
            new Paint(CIRCLE_CROP_PAINT_FLAGS);

    static {
        CIRCLE_CROP_BITMAP_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }


    private Drawable maskDrawable;
    private int mColor;
    private float mBorder;

    private int[] mMinColors = new int[]{
            Color.parseColor("#6954c4")
            , Color.parseColor("#d1388d")
            , Color.parseColor("#e33c69")
            , Color.parseColor("#fea743")
            , Color.parseColor("#e33c69")
            , Color.parseColor("#d1388d")
            , Color.parseColor("#6954c4")};


    public BorderCircleCrop(int borderColor, float borderWidth, Drawable mask) {
        this.mColor = borderColor;
        this.mBorder = borderWidth;
        this.maskDrawable = mask;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform, outWidth, outHeight);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap inBitmap, int width, int height) {
        // The result is always a square whose side is the smaller requested edge, so a 300x100
        // request yields 100x100.
        int destMinEdge = Math.min(width, height);
        float canvasRadius = destMinEdge / 2f;

        Bitmap toTransform = getAlphaSafeBitmap(pool, inBitmap);
        Bitmap result = pool.get(destMinEdge, destMinEdge, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        final BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Center-crop: scale by the larger ratio so the image covers the square, then translate to
        // center the overflow. A 300x200 input into a 100x100 square scales by 0.5 to 150x100 and
        // shifts left by 25.
        float scale = Math.max(destMinEdge / (float) toTransform.getWidth(), destMinEdge / (float) toTransform.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((destMinEdge - scale * toTransform.getWidth()) / 2f, (destMinEdge - scale * toTransform.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        synchronized (CIRCLE_CROP_SHAPE_PAINT) {
        CIRCLE_CROP_SHAPE_PAINT.setAntiAlias(true);
        CIRCLE_CROP_SHAPE_PAINT.setShader(shader);

        if (mBorder > 0.0f) {
            CIRCLE_CROP_BORDER_PAINT.setAntiAlias(true);
            CIRCLE_CROP_BORDER_PAINT.setDither(true);
            CIRCLE_CROP_BORDER_PAINT.setColor(mColor);
            CIRCLE_CROP_BORDER_PAINT.setStyle(Paint.Style.STROKE);
            CIRCLE_CROP_BORDER_PAINT.setStrokeWidth(mBorder);
        }


        // Glide's drawable lock is held around the canvas work, as Glide's built-in
        // transformations do.
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawCircle(canvasRadius, canvasRadius, canvasRadius - mBorder / 2, CIRCLE_CROP_SHAPE_PAINT);
            if (mBorder > 0.0f) {
                canvas.drawCircle(canvasRadius, canvasRadius, canvasRadius - mBorder / 2, CIRCLE_CROP_BORDER_PAINT);
            }
            if (maskDrawable != null) {
                drawMask(canvas, maskDrawable, destMinEdge, canvasRadius);
            }
            // Detaches the result from the canvas before returning it. If drawing throws, the
            // exception is swallowed, this step is skipped, and the partly drawn result is still
            // returned.
            canvas.setBitmap(null);
        } catch (Exception e) {

        } finally {
            lock.unlock();
        }
        }

        // Only a converted copy differs from the input, so only that copy goes back to the pool.
        if (!toTransform.equals(inBitmap)) {
            pool.put(toTransform);
        }
        return result;
    }

    /**
     * Returns the input when it is already ARGB_8888. Otherwise it returns a pooled ARGB_8888 copy
     * drawn at the origin, which the caller must give back to the pool; a null config also takes
     * this path.
     */
    private Bitmap getAlphaSafeBitmap(BitmapPool pool, Bitmap maybeAlphaSafe) {
        if (Bitmap.Config.ARGB_8888.equals(maybeAlphaSafe.getConfig())) {
            return maybeAlphaSafe;
        }

        Bitmap argbBitmap = pool.get(maybeAlphaSafe.getWidth(), maybeAlphaSafe.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(argbBitmap);
        canvas.drawBitmap(maybeAlphaSafe, 0, 0, null);
        return argbBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BorderCircleCrop that = (BorderCircleCrop) o;

        if (mColor != that.mColor) {
            return false;
        }
        // Float.compare treats -0.0 and 0.0 as different, yet hashCode maps both to 0, so equal
        // objects still hash alike.
        if (Float.compare(that.mBorder, mBorder) != 0) {
            return false;
        }
        // Drawable does not override equals, so unless a subclass does, two crops match only when
        // they hold the same mask instance.
        return maskDrawable != null ? maskDrawable.equals(that.maskDrawable) : that.maskDrawable == null;
    }

    @Override
    public int hashCode() {
        int result = mColor;
        result = 31 * result + (mBorder != +0.0f ? Float.floatToIntBits(mBorder) : 0);
        result = 31 * result + (maskDrawable != null ? maskDrawable.hashCode() : 0);
        result = 31 * result + 1771079404;
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The 12 bytes after the ID are the color int, the border float and the mask's hash code,
        // written big-endian as ByteBuffer does by default.
        messageDigest.update(ByteBuffer.allocate(12).putInt(mColor).putFloat(mBorder)
                .putInt(maskDrawable != null ? maskDrawable.hashCode() : 0).array());
    }

    /**
     * Sizes the badge to its intrinsic width, capped at the corner gap, and centers it 8 pixels
     * inside where the circle meets the lower-right diagonal. If it would spill past the edge, it
     * is pushed flush into the corner. For a 200-pixel canvas the gap is 82 with an axis offset of
     * 28. A 60-wide badge spans 134 to 194. A 100-wide one is capped at 82, would end at 205, and
     * so moves to 118 to 200.
     */
    public static void drawMask(Canvas canvas, Drawable drawable, int canvasWidth, float canvasRadius) {
        // Diagonal of the square canvas
        double maskViewWidth = Math.sqrt(Math.pow(canvasWidth, 2) * 2);
        int maskViewDiameter = (int) (maskViewWidth - canvasRadius * 2);
        int maskViewCircleRadius = maskViewDiameter / 2;

        int maskMinDistance = (int) Math.sqrt(Math.pow(maskViewCircleRadius, 2) / 2);
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableMinWidth = Math.min(maskViewDiameter, drawableWidth);
        int drawableIntrinsicWidth = drawableMinWidth / 2;
        int badgeRectLeftStart = canvasWidth - maskMinDistance - drawableIntrinsicWidth - 8;
        int badgeRectWidth = badgeRectLeftStart + drawableMinWidth;
        if (badgeRectWidth > canvasWidth) {
            badgeRectLeftStart = canvasWidth - drawableMinWidth;
            drawable.setBounds(badgeRectLeftStart, badgeRectLeftStart, canvasWidth, canvasWidth);
        } else {
            drawable.setBounds(badgeRectLeftStart, badgeRectLeftStart, badgeRectWidth, badgeRectWidth);
        }
        drawable.draw(canvas);


    }


}
