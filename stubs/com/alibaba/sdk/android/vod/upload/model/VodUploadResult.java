// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is the one the setting mkm.host.vod.aliyuncs.com names (the stand-in server: README "Stand-ins"):
// each file is POSTed there and the service's answer {"VideoId": ...} is the video id. Without the setting
// the service is not reachable and every upload fails.
package com.alibaba.sdk.android.vod.upload.model;

/** What the VOD service answers for an uploaded file. */
public class VodUploadResult {
    private final String videoid;

    public VodUploadResult(String videoid) {
        this.videoid = videoid;
    }

    public String getVideoid() {
        return videoid;
    }
}
