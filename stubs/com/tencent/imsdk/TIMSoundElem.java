// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import com.tencent.imsdk.conversation.ProgressInfo;

/** A voice recording: sent from a file, downloaded by copying it. */
public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private String uuid = "";

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    void upload(String id) {
        if (path != null && uuid.isEmpty()) uuid = "4_" + id;
    }

    public void getSoundToFile(String path, TIMValueCallBack<ProgressInfo> progressCb, TIMCallBack cb) {
        IMStandIn.download(this.path, path, progressCb, cb);
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
