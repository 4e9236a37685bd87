// Stand-in for Tencent LiteAV (com.tencent.rtmp / com.tencent.liteav, not served by any registry; its native
// core is not here): live push and play.
package com.tencent.rtmp;

import android.content.Context;

/** A recorded-video player; with no video core nothing plays. */
public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }

    /** Stops playing (clearLastFrame: also clear the view); 0 when done. */
    public int stopPlay(boolean clearLastFrame) {
        // Does nothing in this stub and returns 0; LiteAV's player stops playback.
        return 0;
    }
}
