// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is the one the setting mkm.host.vod.aliyuncs.com names (the stand-in server: README "Stand-ins"):
// each file is POSTed there and the service's answer {"VideoId": ...} is the video id. Without the setting
// the service is not reachable and every upload fails.
package com.alibaba.sdk.android.vod.upload.model;

/** What the VOD service is told about an uploaded video. */
public class VodInfo {
    /**
     * The SDK's VodInfo also holds a description, tags, a cover URL and user data, which this stub
     * lacks.
     */
    private String title;
    private Boolean isProcess;
    private Boolean isShowWaterMark;
    private Integer priority;
    private Integer cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsProcess(Boolean isProcess) {
        this.isProcess = isProcess;
    }

    public void setIsShowWaterMark(Boolean isShowWaterMark) {
        this.isShowWaterMark = isShowWaterMark;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }
}
