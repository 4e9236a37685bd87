// Stand-in for the Aliyun video crop SDK (com.aliyun.crop, not served by any registry). Reading a video's
// length is handed on to Android's MediaMetadataRetriever, cutting a span out of it to MediaExtractor and MediaMuxer.
package com.aliyun.crop;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;

import java.nio.ByteBuffer;

public class AliyunCropCreator {
    public static AliyunICrop createCropInstance(Context context) {
        return new AliyunICrop() {
            private CropCallback callback;
            private CropParam param;

            @Override
            public void setCropCallback(CropCallback callback) {
                this.callback = callback;
            }

            @Override
            public long getVideoDuration(String path) throws Exception {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    retriever.release();
                }
            }

            @Override
            public void setCropParam(CropParam param) {
                this.param = param;
            }

            @Override
            public int startCrop() {
                CropParam p = param;
                Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    // the samples of every track from the start to the end, copied into the output file
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(p.getInputPath());
                        MediaMuxer muxer = new MediaMuxer(p.getOutputPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                        int[] tracks = new int[extractor.getTrackCount()];
                        for (int i = 0; i < tracks.length; i++) {
                            extractor.selectTrack(i);
                            tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
                        }
                        muxer.start();
                        extractor.seekTo(p.getStartTime(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        // Samples are copied without re-encoding and onProgress is never called,
                        // unlike the SDK's crop, which transcodes the span and reports progress.
                        for (int size; (size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= p.getEndTime(); extractor.advance()) {
                            info.set(0, size, Math.max(0, extractor.getSampleTime() - p.getStartTime()), extractor.getSampleFlags());
                            muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                        }
                        muxer.stop();
                        muxer.release();
                        main.post(() -> callback.onComplete(p.getEndTime() - p.getStartTime()));
                    } catch (Exception e) {
                        main.post(() -> callback.onError(-1));
                    } finally {
                        extractor.release();
                    }
                }).start();
                return 0;
            }
        };
    }
}
