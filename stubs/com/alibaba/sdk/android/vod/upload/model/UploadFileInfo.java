// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is not reachable from here, so every upload fails; a test may give a folder that plays the VOD store
// (VODUploadClientImpl.setStore): files are then copied there and get their stored name as video id.
package com.alibaba.sdk.android.vod.upload.model;

/** A file queued for upload. */
public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        return "UploadFileInfo{" + filePath + "}";
    }
}
