// Stand-in for the beauty module of Tencent LiteAV's demo (com.tencent.liteav.demo.beauty, not served by any
// registry; its filters need the LiteAV native core, which is not here).
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The panel of beauty controls; with no filters to drive here it shows no controls and only keeps its kit. */
public class BeautyPanel extends FrameLayout {
    private IBeautyKit proxy;

    public BeautyPanel(Context context) {
        super(context);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProxy(IBeautyKit proxy) {
        this.proxy = proxy;
    }
}
