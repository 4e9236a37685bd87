// Stand-in for the Aliyun video crop SDK (com.aliyun.crop, not served by any registry). Reading a video's
// length is handed on to Android's MediaMetadataRetriever, cutting a span out of it to MediaExtractor and MediaMuxer.
package com.aliyun.crop.supply;

import com.aliyun.crop.struct.CropParam;

public interface AliyunICrop {
    void setCropCallback(CropCallback callback);

    /** The video's length in milliseconds; throws when the file can't be read as a video. */
    long getVideoDuration(String path) throws Exception;

    void setCropParam(CropParam param);

    /** Starts the crop off the main thread; the callback hears the end on the main thread. 0: started. */
    int startCrop();
}
