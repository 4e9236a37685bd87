/*
 * Plays voice clips through one MediaPlayer held by a process-wide singleton, so starting a clip
 * always replaces the previous one. A registered EventListener gets onStop both when a clip plays
 * to its end and just before a new clip starts, which lets the UI reset the old clip's indicator.
 * getDuration is independent and reads a file's length in seconds through MediaMetadataRetriever.
 */
package cn.zenribex.mkm.common.util;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音播放(全局只放一个)
 */
public class MediaUtil {

    private static final String TAG = "MediaUtil";

    private static MediaUtil instance = new MediaUtil();

    private MediaPlayer player;
    private EventListener eventListener;

    private MediaUtil() {
        player = new MediaPlayer();
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    /**
     * Only the last listener is kept, and the completion callback captures the listener passed
     * here.
     */
    public void setEventListener(final EventListener eventListener) {
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    eventListener.onStop();
                }
            });
        }
        this.eventListener = eventListener;
    }

    /**
     * 播放；正在播放的先停下
     */
    public void play(FileInputStream inputStream) {
        try {
            if (eventListener != null) {
                eventListener.onStop();
            }
            // reset returns the player to the idle state that setDataSource requires; prepare then
            // runs synchronously on the calling thread.
            player.reset();
            player.setDataSource(inputStream.getFD());
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
        }
    }

    public void stop() {
        // stop is skipped when nothing is playing; the next play call resets the player before
        // reuse.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * 媒体文件时长(秒)
     */
    public long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata duration is in milliseconds and integer division truncates it, so 2999
            // ms reports 2 and a clip under one second reports 0.
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            Log.e(TAG, "getDuration error:" + e);
            return 0;
        } finally {
            try {
                // The retriever is released on every path, including after a parse failure.
                retriever.release();
            } catch (IOException e) {
                Log.e(TAG, "release error:" + e);
            }
        }
    }

    /**
     * 播放停止(放完或被下一段打断)
     */
    public interface EventListener {
        void onStop();
    }
}
