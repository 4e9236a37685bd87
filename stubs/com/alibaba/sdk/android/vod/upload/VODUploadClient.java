// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is the one the setting mkm.host.vod.aliyuncs.com names (the stand-in server: README "Stand-ins"):
// each file is POSTed there and the service's answer {"VideoId": ...} is the video id. Without the setting
// the service is not reachable and every upload fails.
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
