/*
 * Draws a round avatar with a ring whose color and width come from AvatarBorder. This replaces the
 * parent's drawing entirely, so the parent's mask is never drawn. Each draw builds a new border
 * paint and a new shader on the parent's paint.
 */
package cn.zenribex.common.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class BorderedRoundedAvatarDrawable extends RoundedAvatarDrawable {
    private AvatarBorder mAvatarBorder;
    private final Bitmap mBitmap;

    public BorderedRoundedAvatarDrawable(Resources resources, Bitmap bitmap) {
        super(bitmap);
        mBitmap = bitmap;

        mAvatarBorder = new AvatarBorder(resources);
    }

    @Override
    public void draw(Canvas canvas) {
        float borderWidth = mAvatarBorder.getRoundWidth();
        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(mAvatarBorder.getColor());
        canvas.drawColor(Color.TRANSPARENT);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // Uses integer arithmetic before the float conversion. With 100-pixel bounds and a 4-pixel
        // border, the radius is 46 and the center 50, so the ring path also sits at radius 46, the
        // same as the image circle.
        float radius = (getIntrinsicWidth() - (int) borderWidth * 2) / 2;
        float cx = borderWidth + radius;
        canvas.drawCircle(cx, cx, cx - 4.0f, borderPaint);
        // The image is shaded in as the parent's draw does it, scaled to cover the bounds.
        Matrix matrix = new Matrix();
        float scale = Math.max(getBounds().width() * 1.0f / mBitmap.getWidth(), getBounds().height() * 1.0f / mBitmap.getHeight());
        matrix.setScale(scale, scale);
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        getPaint().setShader(shader);
        canvas.drawCircle(cx, cx, radius, getPaint());


    }
}
