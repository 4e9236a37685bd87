// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is not reachable from here, so every upload fails; a test may give a folder that plays the VOD store
// (VODUploadClientImpl.setStore): files are then copied there and get their stored name as video id.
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
