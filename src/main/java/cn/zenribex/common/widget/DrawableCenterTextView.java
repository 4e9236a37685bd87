/*
 * Centers a left compound drawable together with its text by moving the canvas right before the
 * normal TextView drawing.
 */
package cn.zenribex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the left drawable (index 0) is considered; without one, drawing is unchanged.
        if (drawables[0] != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            // Example: width 400, text 100, drawable 40, padding 10 gives (400 - 150) / 2 = 125 px
            // shift.
            canvas.translate((getWidth() - (textWidth + drawables[0].getIntrinsicWidth() + drawablePadding)) / 2, 0);
        }
        super.onDraw(canvas);

    }
}
