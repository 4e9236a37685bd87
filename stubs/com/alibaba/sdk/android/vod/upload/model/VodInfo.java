// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is not reachable from here, so every upload fails; a test may give a folder that plays the VOD store
// (VODUploadClientImpl.setStore): files are then copied there and get their stored name as video id.
package com.alibaba.sdk.android.vod.upload.model;

/** What the VOD service is told about an uploaded video. */
public class VodInfo {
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
