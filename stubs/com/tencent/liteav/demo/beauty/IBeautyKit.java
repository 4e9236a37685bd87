// Stand-in for the beauty module of Tencent LiteAV's demo (com.tencent.liteav.demo.beauty, not served by any
// registry; its filters need the LiteAV native core, which is not here).
package com.tencent.liteav.demo.beauty;

/** What a beauty panel drives (the app's LiveRoomBeautyKit, which hands the settings to the live room). */
public interface IBeautyKit {
}
