// Stand-in for the beauty module of Tencent LiteAV's demo (com.tencent.liteav.demo.beauty, not served by any
// registry; its filters need the LiteAV native core, which is not here).
package com.tencent.liteav.demo.beauty;

/** The beauty settings a live stream starts with (levels 0..9). */
public class BeautyParams {
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 4;
    public int mWhiteLevel = 1;
    public int mRuddyLevel = 0;
    public int mFaceSlimLevel = 0;
    public int mBigEyeLevel = 0;
}
