/*
 * Keeps the live room passed at construction in a final field and otherwise only declares that it
 * implements IBeautyKit.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.beauty;

import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

import com.tencent.liteav.demo.beauty.IBeautyKit;

/**
 * 美颜面板与直播间的连接（美颜面板通过它调节直播间的美颜参数）
 */
public class LiveRoomBeautyKit implements IBeautyKit {

    private final MLVBLiveRoom mLiveRoom;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        mLiveRoom = liveRoom;
    }
}
