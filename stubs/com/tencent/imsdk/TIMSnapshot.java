// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

/** The still picture of a video message. */
public class TIMSnapshot {
    private String type;
    private long width;
    private long height;
    private String uuid = "";
    String source;

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getUuid() {
        return uuid;
    }

    void upload(String source, String id) {
        this.source = source;
        if (uuid.isEmpty()) uuid = "5_" + id;
    }

    public void getImage(String path, TIMCallBack cb) {
        IMStandIn.download(source, path, null, cb);
    }
}
