package cn.zenribex.common.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Round avatar with a white ring whose width comes from resources.
 */
public class BorderedRoundedAvatarDrawable extends RoundedAvatarDrawable {
    private AvatarBorder mAvatarBorder;

    public BorderedRoundedAvatarDrawable(Resources resources, Bitmap bitmap) {
        super(bitmap);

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
        // The border width is truncated to an int before it is doubled; for a 100px drawable with
        // a 3px border the radius is 47.
        float radius = (getIntrinsicWidth() - (int) borderWidth * 2) / 2;
        float cx = borderWidth + radius;
        // The ring radius is the center offset less 4px, which keeps the stroke within the
        // drawable.
        canvas.drawCircle(cx, cx, cx - 4.0f, borderPaint);
        canvas.drawCircle(cx, cx, radius, getPaint());


    }
}
