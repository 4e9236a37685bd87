/*
 * Handles touches on a TextView so that a touch is consumed only when it lands on a ClickableSpan.
 * Otherwise it returns false, so the parent, such as a list item, still gets the click. DOWN
 * highlights the span's text as a selection, and UP fires its onClick.
 */
package cn.zenribex.clzg.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只有点到链接（ClickableSpan）时才消费触摸；点到普通文字时不消费，列表项自己的点击照常响应
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    private static CustomLinkMovementMethod sInstance;

    /**
     * Created lazily on the first call and reused on every later call.
     */
    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch to layout coordinates by removing the padding and adding the
            // scroll, so a tap at x=50 with 10px total left padding and no scroll maps to x=40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // A zero-width query at the tapped offset returns every ClickableSpan covering that
            // character; only the first one is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            }
            // Touching plain text clears any highlight left by an earlier DOWN on a link.
            Selection.removeSelection(buffer);
        }
        return false;
    }
}
