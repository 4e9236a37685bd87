// Stand-in for the Aliyun player (com.alivc.player, not served by any registry; its native core is not here).
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {
    /** Sets up the player library; the stand-in player (AliyunVodPlayer) needs nothing set up. */
    public static void init(Context context) {
    }
}
