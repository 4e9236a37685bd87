// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer, not served by any registry; its native core is
// not here): playback is handed on to Android's MediaPlayer.
package com.aliyun.vodplayer.media;

/** The player's states, modes and listeners. */
public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle,
        Prepared,
        Started,
        Paused,
        Stopped,
        Completed,
        Error,
        Released,
    }

    /**
     * Only the fit mode is declared here, while the SDK also offers
     * VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING.
     */
    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnErrorListener {
        void onError(int code, int extra, String msg);
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int progress);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStoppedListener {
        void onStopped();
    }
}
