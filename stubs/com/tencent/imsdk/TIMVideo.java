// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

/** The video file of a video message. */
public class TIMVideo {
    private String type;
    private long duaration;
    private String uuid = "";
    String source;

    public void setType(String type) {
        this.type = type;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public String getUuid() {
        return uuid;
    }

    void upload(String source, String id) {
        this.source = source;
        if (uuid.isEmpty()) uuid = "6_" + id;
    }

    public void getVideo(String path, TIMCallBack cb) {
        IMStandIn.download(source, path, null, cb);
    }
}
