/*
 * A TextView that reports itself as holding nothing focusable, while handling touches exactly as a
 * plain TextView does.
 */
package cn.zenribex.mkm.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewFixTouchConsume extends TextView {
    boolean dontConsumeNonUrlClicks = true;
    int linkHit;
    public OnClickListener onclick;

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public void setMyOnClickListener(OnClickListener o) {
        onclick = o;
    }

    /**
     * Returning false tells parent views that query hasFocusable that this view holds no focusable
     * content, even when the view itself is focusable.
     */
    @Override
    public boolean hasFocusable() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
