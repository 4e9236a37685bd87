// Stand-in for the Aliyun video crop SDK (com.aliyun.crop, not served by any registry). Reading a video's
// length is handed on to Android's MediaMetadataRetriever.
package com.aliyun.crop.supply;

public interface AliyunICrop {
    void setCropCallback(CropCallback callback);

    /** The video's length in milliseconds; throws when the file can't be read as a video. */
    long getVideoDuration(String path) throws Exception;
}
