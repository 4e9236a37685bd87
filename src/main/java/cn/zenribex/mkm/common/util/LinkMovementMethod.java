/*
 * Handles taps in TextViews so that a TextMessage.BroadcastUrlSpan link gets a click or a long
 * click, depending on how long it was pressed. A tap outside any link goes to the onclick of a
 * TextViewFixTouchConsume. getInstance lazily creates one shared instance, so every text view
 * using it shares mActionDownTime.
 */
package cn.zenribex.mkm.common.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.zenribex.mkm.model.TextMessage;

public class LinkMovementMethod extends android.text.method.LinkMovementMethod {

    /**
     * Time of the last ACTION_DOWN; the next ACTION_UP compares against it with a 500 ms
     * threshold.
     */
    private long mActionDownTime = 0;

    static LinkMovementMethod sInstance;
    public static LinkMovementMethod getInstance()
    {
        if (sInstance == null)
            sInstance = new LinkMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into text coordinates by removing padding and adding
            // scroll, so the offset lookup below lands on the character under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Spans covering the touched offset; only the first one found is acted on.
            TextMessage.BroadcastUrlSpan[] link = buffer.getSpans(off, off, TextMessage.BroadcastUrlSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long clickCur = System.currentTimeMillis();
                    long deltaTime = clickCur - mActionDownTime;
                    // A long click fires on release, not after a timeout. Example: down at t and
                    // up at t+300 ms calls onClick, while up at t+800 ms calls onLongClick.
                    if (deltaTime < 500L) {
                        link[0].onClick(widget);
                    } else {
                        link[0].onLongClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Selecting the span's full range highlights the link while it is pressed.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    mActionDownTime = System.currentTimeMillis();
                }
                // Both down and up are consumed here; moves, cancels and other actions fall
                // through to the framework handler.
                return true;
            } else {
                Selection.removeSelection(buffer);
                if (action == MotionEvent.ACTION_UP) {
                    long clickCur = System.currentTimeMillis();
                    long deltaTime = clickCur - mActionDownTime;
                    if (deltaTime < 500L) {
                        // Taps outside links count as a click only on a TextViewFixTouchConsume
                        // with a non-null onclick; other TextViews get nothing.
                        if (widget instanceof TextViewFixTouchConsume) {
                            TextViewFixTouchConsume temp = (TextViewFixTouchConsume) widget;
                            if (temp.onclick != null) {
                                temp.onclick.onClick(widget);
                            }
                        }
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    mActionDownTime = System.currentTimeMillis();
                }
                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
