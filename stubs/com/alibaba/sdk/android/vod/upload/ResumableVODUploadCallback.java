// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is the one the setting mkm.host.vod.aliyuncs.com names (the stand-in server: README "Stand-ins"):
// each file is POSTed there and the service's answer {"VideoId": ...} is the video id. Without the setting
// the service is not reachable and every upload fails.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

/** Told how each queued file's upload goes. */
public abstract class ResumableVODUploadCallback {
    public abstract void onUploadFinished(UploadFileInfo info, VodUploadResult result);

    public abstract void onUploadFailed(UploadFileInfo info, String code, String message);

    public abstract void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize);

    public abstract void onUploadTokenExpired();

    public abstract void onUploadRetry(String code, String message);
}
