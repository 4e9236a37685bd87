// Stand-in for MarqueeView's Utils (com.sunfusheng.marqueeview), which no registry serves: dp to px.
package com.sunfusheng.marqueeview;

import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
