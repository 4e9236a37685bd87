// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is not reachable from here, so every upload fails; a test may give a folder that plays the VOD store
// (VODUploadClientImpl.setStore): files are then copied there and get their stored name as video id.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.List;

public interface VODUploadClient {
    void init(String accessKeyId, String accessKeySecret, String securityToken, String expiration,
              ResumableVODUploadCallback callback);

    void setPartSize(long partSize);

    void addFile(String filePath, VodInfo vodInfo);

    /** The files still queued (a finished one stays until it is removed from this list). */
    List<UploadFileInfo> listFiles();

    void clearFiles();

    void start();

    void stop();
}
