/*
 * Draws a standard ProgressBar turned on its side by swapping width and height when measuring and
 * resizing, then rotating the canvas before the superclass draws.
 */
package cn.zenribex.mkm.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar
{
    public VerticalProgressBar(Context context, AttributeSet attrs,
        int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context)
    {
        super(context);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        // Rotating and shifting by the height puts the superclass's x = 0 at the bottom, so
        // progress fills upward.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A bar the superclass measures as 200 wide by 20 tall is reported as 20 by 200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(h, w, oldw, oldh);
    }
}
