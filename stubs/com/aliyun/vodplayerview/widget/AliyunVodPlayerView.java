// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview, not served by any registry); the app only
// declares fields of this type.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This view is empty, while the SDK's view holds a player and controls.
 */
public class AliyunVodPlayerView extends FrameLayout {
    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
