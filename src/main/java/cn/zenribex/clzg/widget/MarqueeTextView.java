/*
 * A single-line text view whose marquee can be switched on and off. While enabled it reports
 * itself as focused, so the marquee runs without real focus; switching off restores end ellipsis.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可跑马灯滚动的单行文字：setMarqueeEnable(true) 后文字过长时滚动，不需要获得焦点
 */
public class MarqueeTextView extends AppCompatTextView {

    private boolean mMarqueeEnable;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    public void setMarqueeEnable(boolean enable) {
        mMarqueeEnable = enable;
        if (enable) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without limit.
            setMarqueeRepeatLimit(-1);
            setSelected(true);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            setSelected(false);
        }
    }

    @Override
    public boolean isFocused() {
        // Forcing true while enabled keeps the marquee running even when another view holds focus.
        return mMarqueeEnable || super.isFocused();
    }
}
