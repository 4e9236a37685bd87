// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is the one the setting mkm.host.vod.aliyuncs.com names (the stand-in server: README "Stand-ins"):
// each file is POSTed there and the service's answer {"VideoId": ...} is the video id. Without the setting
// the service is not reachable and every upload fails.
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
