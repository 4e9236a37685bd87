// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer, not served by any registry; its native core is
// not here): playback is handed on to Android's MediaPlayer.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.alivc.player.AliyunErrorCode;

/** Plays an AliyunLocalSource with a MediaPlayer and reports its states to the listeners set. */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlayerState state = PlayerState.Idle;
    private boolean autoPlay;
    private boolean firstFrameReported;
    private int pendingSeek = -1;
    private int bufferPercent;
    private Surface surface;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnErrorListener onErrorListener;
    private OnLoadingListener onLoadingListener;
    private OnCompletionListener onCompletionListener;
    private OnRePlayListener onRePlayListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;

    public AliyunVodPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The Aliyun player turns off its native core's logging here; this stub has no native core, so
     * the call does nothing.
     */
    public void disableNativeLog() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Caching while playing is a feature of the native core; MediaPlayer streams without it. */
    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMB) {
    }

    /** The one mode the app uses: fit the video into the view. */
    public void setVideoScalingMode(VideoScalingMode mode) {
        applyScalingMode();
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnLoadingListener(OnLoadingListener l) {
        onLoadingListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnRePlayListener(OnRePlayListener l) {
        onRePlayListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnStoppedListner(OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    /** MediaPlayer follows its surface's size by itself. */
    public void surfaceChanged() {
    }

    /** Loads the source; listeners hear onPrepared (and, with auto play, the first frame) or onError. */
    public void prepareAsync(AliyunLocalSource source) {
        releasePlayer();
        firstFrameReported = false;
        bufferPercent = 0;
        state = PlayerState.Idle;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) return;
            state = PlayerState.Prepared;
            applyScalingMode();
            if (pendingSeek >= 0) {
                p.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (onPreparedListener != null) onPreparedListener.onPrepared();
            if (autoPlay) start();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p != mediaPlayer) return true;
            fail(extra);
            return true;
        });
        mp.setOnCompletionListener(p -> {
            if (p != mediaPlayer || state == PlayerState.Error) return;
            state = PlayerState.Completed;
            if (onCompletionListener != null) onCompletionListener.onCompletion();
        });
        mp.setOnSeekCompleteListener(p -> {
            if (p == mediaPlayer && onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete();
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            bufferPercent = percent;
            if (p == mediaPlayer && onLoadingListener != null) onLoadingListener.onLoadProgress(percent);
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (p != mediaPlayer || onLoadingListener == null) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) onLoadingListener.onLoadStart();
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) onLoadingListener.onLoadEnd();
            return false;
        });
        try {
            if (source == null || source.getSource() == null) throw new IllegalArgumentException("no source");
            mp.setDataSource(context, android.net.Uri.parse(source.getSource()));
            if (surface != null) mp.setSurface(surface);
            mp.prepareAsync();
        } catch (Exception e) {
            handler.post(() -> {
                if (mp == mediaPlayer) fail(0);
            });
        }
    }

    private void fail(int extra) {
        state = PlayerState.Error;
        if (onErrorListener != null) {
            // Every failure in this stub, whether a bad source, a MediaPlayer error or an
            // exception while preparing, is reported with this one error code, and MediaPlayer's
            // extra value is passed as the second argument (0 after an exception). The Aliyun
            // player instead reports a code that matches the cause.
            AliyunErrorCode error = AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE;
            onErrorListener.onError(error.getCode(), extra, error.getDescription(context));
        }
    }

    private void applyScalingMode() {
        if (mediaPlayer == null || state == PlayerState.Idle || state == PlayerState.Error) return;
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public void start() {
        if (mediaPlayer == null) return;
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed
                || state == PlayerState.Started) {
            mediaPlayer.start();
            state = PlayerState.Started;
            if (!firstFrameReported) {
                firstFrameReported = true;
                if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == PlayerState.Started) {
            mediaPlayer.pause();
            state = PlayerState.Paused;
        }
    }

    public void resume() {
        if (state == PlayerState.Paused) start();
    }

    public void stop() {
        if (mediaPlayer == null) return;
        if (state == PlayerState.Prepared || state == PlayerState.Started || state == PlayerState.Paused
                || state == PlayerState.Completed) {
            mediaPlayer.stop();
        }
        if (state != PlayerState.Idle && state != PlayerState.Error && state != PlayerState.Released) {
            state = PlayerState.Stopped;
            if (onStoppedListener != null) onStoppedListener.onStopped();
        }
    }

    public void release() {
        releasePlayer();
        state = PlayerState.Released;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Plays again from the start. */
    public void replay() {
        if (mediaPlayer == null) return;
        if (state == PlayerState.Prepared || state == PlayerState.Started || state == PlayerState.Paused
                || state == PlayerState.Completed) {
            mediaPlayer.seekTo(0);
            start();
            if (onRePlayListener != null) onRePlayListener.onReplaySuccess();
        }
    }

    /** Seeks (ms); before the source is prepared the seek is made once it is. */
    public void seekTo(int ms) {
        if (mediaPlayer == null) return;
        if (state == PlayerState.Idle) {
            pendingSeek = ms;
        } else if (state != PlayerState.Error && state != PlayerState.Stopped && state != PlayerState.Released) {
            mediaPlayer.seekTo(ms);
        }
    }

    public long getDuration() {
        return readable() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return readable() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** How far (ms) the stream has been loaded. */
    public int getBufferingPosition() {
        return (int) (getDuration() * bufferPercent / 100);
    }

    private boolean readable() {
        return mediaPlayer != null && (state == PlayerState.Prepared || state == PlayerState.Started
                || state == PlayerState.Paused || state == PlayerState.Completed || state == PlayerState.Stopped);
    }
}
