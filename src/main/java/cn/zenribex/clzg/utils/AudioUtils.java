/*
 * Reads an audio file's length in milliseconds by preparing a MediaPlayer on the path; a zero
 * duration or an IOException yields 0.
 */
package cn.zenribex.clzg.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioUtils {

    /**
     * 获取音频时长
     *
     * @param audioPath 音频文件路径
     * @return 音频毫秒数
     */
    public static int getAudioLength(String audioPath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            // prepare() blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            int duration = mediaPlayer.getDuration();
            if (duration != 0) {
                int s = (duration / 1000) % 60;
                int m = (duration / 1000) / 60;
                mediaPlayer.release();
                return duration;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
