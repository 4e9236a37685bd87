/*
 * A live wallpaper service whose engine plays a local video in a silent loop. The player is
 * created when the surface appears, paused and resumed as the wallpaper is hidden or shown, and
 * released when the surface is destroyed. If the video file is absent, no player is made and no
 * video plays.
 */
package cn.zenribex.clzg.utils;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * 动态壁纸：循环播放下载到 getExternalFilesDir("wallpaper")/clzg_wallpaper.mp4 的视频（静音）
 */
public class VideoLiveWallpaper extends WallpaperService {

    /**
     * VIDEO_DIR and VIDEO_NAME together locate the file that other code must place in the app's
     * external files directory.
     */
    public static final String VIDEO_DIR = "wallpaper";

    public static final String VIDEO_NAME = "clzg_wallpaper.mp4";

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {

        /**
         * Null whenever no player exists: before the surface exists, when the file was missing, or
         * after release.
         */
        private MediaPlayer mMediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            File file = new File(getExternalFilesDir(VIDEO_DIR), VIDEO_NAME);
            if (!file.exists()) {
                return;
            }
            mMediaPlayer = new MediaPlayer();
            // The player renders straight into the wallpaper surface.
            mMediaPlayer.setSurface(holder.getSurface());
            try {
                mMediaPlayer.setDataSource(file.getAbsolutePath());
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setVolume(0, 0);
                // prepare is synchronous; any failure is printed and the player is left unstarted.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mMediaPlayer == null) {
                return;
            }
            if (visible) {
                // Calling start on a paused player resumes from where it stopped.
                mMediaPlayer.start();
            } else {
                mMediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                // Clearing the field stops onVisibilityChanged from touching a released player.
                mMediaPlayer = null;
            }
        }
    }
}
