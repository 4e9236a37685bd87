// Stand-in for MarqueeView (com.sunfusheng.marqueeview), which no registry serves: a view that
// flips through its child views in turn.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's MarqueeView reads its interval and animation settings from layout
        // attributes; here those attributes are ignored, so the interval is always 3000 ms unless
        // setFlipInterval is called later.
        setFlipInterval(3000);
        setAutoStart(true);
    }
}
