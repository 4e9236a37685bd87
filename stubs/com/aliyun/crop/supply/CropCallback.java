// Stand-in for the Aliyun video crop SDK (com.aliyun.crop, not served by any registry). Reading a video's
// length is handed on to Android's MediaMetadataRetriever.
package com.aliyun.crop.supply;

public interface CropCallback {
    void onProgress(int progress);

    void onError(int errorCode);

    void onComplete(long duration);

    void onCancelComplete();
}
