/*
 * An ImageSpan that centres its drawable on the vertical middle of the text instead of its
 * baseline. getSize widens the line metrics so a tall icon fits around that middle, and draw
 * translates the canvas so the icon sits centred on the same point. The drawable's bounds must be
 * set before use, since both methods read them.
 */
package cn.zenribex.clzg.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 与文字垂直居中的图片 span（标题前的标签图标）
 */
public class ImageCenterSpan extends ImageSpan {

    public ImageCenterSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // Example: ascent -40 and descent 10 give fontHeight 50 and centerY -15; a 60 px icon
            // then sets ascent to -45 and bottom to 15.
            int centerY = fmPaint.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width is rect.right, which equals the icon width when the bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int fontHeight = fm.descent - fm.ascent;
        // y is the baseline, so this is the same centre as in getSize, moved to canvas
        // coordinates. With descent 10 and height 50 it is y - 15, and a 60 px icon is drawn from
        // y - 45.
        int centerY = y + fm.descent - fontHeight / 2;
        int transY = centerY - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
