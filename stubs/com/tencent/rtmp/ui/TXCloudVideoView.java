// Stand-in for Tencent LiteAV (com.tencent.rtmp / com.tencent.liteav, not served by any registry; its native
// core is not here): live push and play.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a live or recorded video is drawn into; with no video core it stays empty. */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the debug log overlay goes (margins in px). */
    public void setLogMargin(float left, float right, float top, float bottom) {
    }

    /** Shows or hides the debug log overlay. */
    public void showLog(boolean show) {
    }
}
