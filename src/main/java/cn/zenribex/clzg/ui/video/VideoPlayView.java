/*
 * Plays one video through the Aliyun VOD player on a SurfaceView, with a data-bound control layer
 * on top: seek bar, play and fullscreen buttons, an error tip and a mobile-network tip. The view
 * observes its host activity's lifecycle. ON_CREATE builds the surface, controls, player,
 * orientation sensor and network receiver, ON_RESUME and ON_PAUSE resume or pause playback, the
 * progress timer and the sensor, and ON_DESTROY releases the player. The flags isCanPlay, inSeek,
 * isCompleted and mControlViewState carry decisions between network callbacks, player listeners
 * and button handlers. setData needs mBinding and mPlayer, so it must come after ON_CREATE.
 */
package cn.zenribex.clzg.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.broadcast.NetworkStatusBroadcast;
import cn.zenribex.clzg.databinding.LayoutVideoPlayContorlBinding;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.NetworkUtils;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunLocalSource.AliyunLocalSourceBuilder;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.OnLoadingListener;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;

import java.util.Locale;

public class VideoPlayView extends FrameLayout implements LifecycleObserver {

    private static final String TAG = "VideoPlayView";
    private AliyunVodPlayer mPlayer;
    private LayoutVideoPlayContorlBinding mBinding;
    private Surface mSurface;
    private SurfaceView mSurfaceView;
    private AliyunLocalSource mAliyunLocalSource;
    /**
     * False while the mobile-network tip is up or the host is paused. onLoadEnd pauses again when
     * it is false, so buffering that finishes in those states does not restart playback.
     */
    private boolean isCanPlay = false;
    /**
     * Set while the user drags the seek bar, unless playback has completed. Cleared on prepare, on
     * seek completion and in reTry.
     */
    private boolean inSeek = false;
    /**
     * Set by the completion listener and cleared by start and reTry. onProgressChanged reads it so
     * that a drag after the end does not set inSeek.
     */
    private boolean isCompleted = false;
    private boolean isShowControlView = true;
    private Activity mActivity;
    /**
     * Holds only the user's choice from the play button: Paused after they pause, Started after
     * they resume. onResume and onWifi skip automatic resuming when it is Paused.
     */
    private PlayerState mControlViewState;
    /**
     * Non-null once registered. registerNetworkReceiver checks it so the receiver is not
     * registered twice.
     */
    private NetworkStatusBroadcast mNetworkBroadcast;
    private OnScreenChangeListener mOnScreenChangeListener;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Last band read by the sensor listener. It starts at 0, which is neither portrait nor
     * landscape, so the first reading only records a value and requests no rotation.
     */
    private int mOrientation;
    /**
     * Orientation whose sizing updatePlayerViewMode has already applied. It starts at 0, so the
     * first call with a real orientation always acts. onKeyUp reads it too.
     */
    private int mCurOrientation;
    /**
     * Ticks once a second while the player is Started. In any other state it returns without
     * re-posting, so the loop ends by itself. Removing pending copies before posting keeps a
     * single tick queued, even though several listeners call startUpdateTimer.
     */
    private Runnable mUpdateTimer = new Runnable() {
        @Override
        public void run() {
            if (mPlayer.getPlayerState() != PlayerState.Started) {
                return;
            }
            updateProgressView();
            removeCallbacks(this);
            postDelayed(this, 1000);
        }
    };

    public VideoPlayView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lifecycle callbacks run only when the host activity is a LifecycleOwner. An observer added
     * late still receives the events up to the current state, ON_CREATE included.
     */
    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = ActivityUtil.getActivity(getContext());
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing is released here. The player and receiver are freed in onDestroy.
        super.onDetachedFromWindow();
        Log.i(TAG, "onDetachedFromWindow");
    }

    @Override
    protected void onFinishInflate() {
        // The view must be focusable to receive key events, which lets onKeyUp catch the back key.
        // Landscape mode also calls requestFocus.
        super.onFinishInflate();
        setFocusableInTouchMode(true);
        setFocusable(true);
        updatePlayerViewMode();
    }

    private void showErrorView(String msg, int code) {
        mBinding.tvMessage.setText(msg);
        mBinding.llError.setVisibility(VISIBLE);
    }

    private void hideErrorView() {
        mBinding.tvMessage.setText(null);
        mBinding.llError.setVisibility(GONE);
    }

    private void showNetworkTipView() {
        mBinding.llNetwork.setVisibility(VISIBLE);
    }

    private void hideNetworkTipView() {
        mBinding.llNetwork.setVisibility(GONE);
    }

    private void hidAllTipView() {
        hideErrorView();
        hideNetworkTipView();
    }

    private void registerNetworkReceiver() {
        // Registration happens once. Repeated ON_CREATE calls reuse the existing receiver.
        if (mNetworkBroadcast != null) return;
        mNetworkBroadcast =
                NetworkStatusBroadcast.registerReceiver(
                        mActivity,
                        new NetworkStatusBroadcast.OnNetworkStatusListener() {
                            @Override
                            public void onMobile() {
                                Log.i(TAG, "移动网络");
                                // Clearing isCanPlay means a load that ends later is paused again
                                // in onLoadEnd, until wifi returns or the user presses continue.
                                isCanPlay = false;
                                pause();
                                showNetworkTipView();
                            }

                            @Override
                            public void onWifi() {
                                isCanPlay = true;
                                // A pause the user chose, recorded in mControlViewState, is kept
                                // when wifi returns, and a screen in the background starts
                                // nothing: onResume resumes it.
                                if (mControlViewState != PlayerState.Paused
                                        && ((LifecycleOwner) mActivity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                    start();
                                }
                                Log.i(TAG, "wifi网络");
                                hideNetworkTipView();
                            }
                        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Order matters. Controls come before the player because the player listeners write to
        // mBinding. The receiver comes last because its callbacks use both.
        Log.i(TAG, "onCreate()");
        initSurfaceView();
        initControlView();
        initVodPlayer();
        initOrientation();
        registerNetworkReceiver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // While the mobile-network tip is shown, playback waits for wifi or the continue button.
        boolean networkPaused = mBinding.llNetwork.getVisibility() == VISIBLE;
        // Example: a mobile-network pause stays in place over a background and foreground trip,
        // because the visible tip keeps isCanPlay false and skips resume.
        isCanPlay = !networkPaused;
        Log.i(TAG, "onResume()");
        if (mControlViewState != PlayerState.Paused && !networkPaused) resume();
        // Starts the progress timer. It keeps ticking only if the player is already Started.
        startUpdateTimer();
        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.i(TAG, "onPause()");
        // Clearing isCanPlay makes onLoadEnd pause any buffering that completes while the host is
        // in the background.
        isCanPlay = false;
        pause();
        stopUpdateTimer();
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // mActivity is nulled at the end, so a second ON_DESTROY returns here without releasing
        // again.
        if (mActivity == null) return;
        destroy();
        if (mNetworkBroadcast != null) mActivity.unregisterReceiver(mNetworkBroadcast);
        mActivity = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cheap when nothing changed, because updatePlayerViewMode returns when the orientation is
        // already applied.
        updatePlayerViewMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updatePlayerViewMode();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In landscape, back rotates to portrait and consumes the event instead of leaving the
        // screen. The check uses the applied orientation, not the live configuration.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCurOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 竖屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The built source is kept in mAliyunLocalSource so that reTry can prepare it again.
     */
    public void setData(String videoUrl, String coverUrl) {
        ImageLoader.loadImage(coverUrl, mBinding.ivCover);
        AliyunLocalSourceBuilder alsb = new AliyunLocalSourceBuilder();
        alsb.setSource(videoUrl);
        mAliyunLocalSource = alsb.build();
        mPlayer.prepareAsync(mAliyunLocalSource);
    }

    private void initSurfaceView() {
        if (mSurfaceView != null) {
            return;
        }
        // The SurfaceView is created once and added as the first child, with width MATCH_PARENT
        // (-1) and height WRAP_CONTENT (-2). setSecure keeps its content out of screenshots and
        // non-secure displays.
        mSurfaceView = new SurfaceView(getContext().getApplicationContext());
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.setSecure(true);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        addView(mSurfaceView, layoutParams);
        mSurfaceView
                .getHolder()
                .addCallback(
                        new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                // Keeps the screen awake while the video surface exists.
                                holder.setKeepScreenOn(true);
                                Log.e(TAG, "surfaceCreated " + holder.getSurface());
                                // Only the first Surface is stored. Later surfaceCreated calls
                                // hand that same object to the player.
                                if (mSurface == null) {
                                    mSurface = holder.getSurface();
                                }
                                if (mPlayer != null) {
                                    mPlayer.setSurface(mSurface);
                                }
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                Log.e(TAG, "surfaceChanged ");
                                if (mPlayer != null) {
                                    mPlayer.surfaceChanged();
                                }
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                Log.e(TAG, "surfaceDestroyed ");
                            }
                        });
    }

    private void initControlView() {
        // mBinding non-null means the controls were already built. Inflating with attachToRoot
        // false and then adding the root makes the controls the child after the SurfaceView.
        if (mBinding != null) return;
        mBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()), R.layout.layout_video_play_contorl, this, false);
        addView(mBinding.getRoot());
        mBinding.sbProgress.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only the time text follows a user drag. Example: dragging to 75000 with
                        // a duration of 3600000 shows "01:15/1:00:00". The real seek waits for
                        // onStopTrackingTouch.
                        if (fromUser && null != mPlayer) {
                            inSeek = !isCompleted;
                            mBinding.tvDuration.setText(
                                    String.format(
                                            Locale.getDefault(),
                                            "%1$s/%2$s",
                                            formatTime(progress),
                                            formatTime((int) mPlayer.getDuration())));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Seeks to the release position and then starts the player. The bar's
                        // units are milliseconds, because updateProgressView sets its max to the
                        // duration.
                        mPlayer.seekTo(seekBar.getProgress());
                        mPlayer.start();
                        updateProgressView();
                    }
                });

        mBinding.btnFullscreen.setOnClickListener(v -> {
            // Only requests the opposite orientation. The resulting configuration change reaches
            // updatePlayerViewMode, which resizes the view.
            final int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 横屏
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 竖屏
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        mBinding.btnPlay.setOnClickListener(v -> {
            // The action follows the player's actual state. Only an explicit pause or resume
            // updates mControlViewState. Any state not listed is ignored.
            final PlayerState state = mPlayer.getPlayerState();
            switch (state) {
                case Completed:
                    replay();
                    break;

                case Paused:
                    mControlViewState = PlayerState.Started;
                    resume();
                    break;

                case Started:
                    mControlViewState = PlayerState.Paused;
                    pause();
                    break;

                case Prepared:
                    start();
                    break;

                default:
                    break;
            }
        });

        mBinding.videoToolbar.setNavigationOnClickListener(v -> mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));

        // Tapping anywhere on the control layer toggles it. In portrait the toolbar stays hidden
        // either way.
        mBinding.getRoot().setOnClickListener(v -> setShowControlView(!isShowControlView));

        mBinding.btnContinuePlay.setOnClickListener(v -> {
            // The user accepts mobile data. Setting isCanPlay first stops onLoadEnd from pausing
            // again.
            isCanPlay = true;
            resume();
            hideNetworkTipView();
        });

        mBinding.btnReplay.setOnClickListener(v -> {
            // Prepares the same source again from the current position, through reTry.
            isCanPlay = true;
            reTry();
        });
    }

    private void initVodPlayer() {
        // The player is created once. Its listeners below update the control layer.
        if (mPlayer != null) return;
        mPlayer = new AliyunVodPlayer(getContext());
        mPlayer.disableNativeLog();
        mPlayer.setAutoPlay(true);
        mPlayer.setPlayingCache(true, getContext().getCacheDir().getAbsolutePath(), 60 * 60, 500);
        mPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        mPlayer.setOnPreparedListener(() -> {
            // The prepared listener refreshes the bar and button and ends any seek state.
            updateProgressView();
            updatePlayView(true);
            inSeek = false;
        });

        mPlayer.setOnFirstFrameStartListener(() -> {
            // The first rendered frame hides the cover image and loading indicator and starts the
            // progress timer.
            mBinding.ivCover.setVisibility(GONE);
            updatePlayView(true);
            showProgress(false);
            startUpdateTimer();
        });

        mPlayer.setOnErrorListener((code, extra, msg) -> {
            // An invalid-input error raised while no network is available is shown as the
            // no-network error, with that error's message.
            if (code == AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode() && !NetworkUtils.isNetworkAvailable(getContext())) {
                code = AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode();
                msg = AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(getContext());
            }
            showProgress(false);
            updatePlayView(false);
            // Both tips are hidden first, so only the error message remains visible.
            hidAllTipView();
            showErrorView(msg, code);
            pause();
            stop();
        });

        mPlayer.setOnLoadingListener(
                new OnLoadingListener() {
                    @Override
                    public void onLoadStart() {
                        // The timer starts here so progress keeps moving through buffering, as
                        // long as the player stays Started.
                        showProgress(true);
                        hideErrorView();
                        startUpdateTimer();
                    }

                    @Override
                    public void onLoadEnd() {
                        updatePlayView(true);
                        showProgress(false);
                        if (mPlayer.isPlaying()) {
                            hideErrorView();
                        }
                        // The loading listener ends by checking isCanPlay. This is where the
                        // mobile-network and background pause is enforced once a load finishes.
                        if (!isCanPlay) {
                            pause();
                        }
                    }

                    @Override
                    public void onLoadProgress(int progress) {
                    }
                });

        mPlayer.setOnCompletionListener(() -> {
            // With the player Completed, the play button's next press goes to replay(), and the
            // stopped timer freezes the bar at its final value.
            isCompleted = true;
            updatePlayView(false);
            updateProgressView();
            stopUpdateTimer();
        });

        mPlayer.setOnRePlayListener(this::startUpdateTimer);

        mPlayer.setOnSeekCompleteListener(() -> inSeek = false);

        mPlayer.setOnStoppedListner(() -> updatePlayView(false));
    }

    private void initOrientation() {
        // Built once. onResume enables it and onPause disables it, so readings arrive only while
        // the host is resumed.
        if (mOrientationEventListener == null) {
            mOrientationEventListener =
                    new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
                        @Override
                        public void onOrientationChanged(int rotation) {
                            // The two bands, 80 to 100 and 260 to 280 degrees, cover both
                            // landscape directions. Readings outside every band change nothing, so
                            // a phone held near 45 degrees, or lying flat (ORIENTATION_UNKNOWN),
                            // does not flip back and forth.
                            boolean isLandscape = (rotation < 100 && rotation > 80) || (rotation < 280 && rotation > 260);
                            // ORIENTATION_UNKNOWN is -1, which is below 10, so it is excluded
                            // explicitly.
                            boolean isPortrait =
                                    (rotation < 10 && rotation != ORIENTATION_UNKNOWN)
                                            || rotation > 350
                                            || (rotation < 190 && rotation > 170);
                            if (isLandscape) {
                                // A rotation is requested only when crossing from one band to the
                                // other. Example: after portrait, a reading of 90 requests sensor
                                // landscape, and a following 92 only records the value.
                                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                }
                                mOrientation = Configuration.ORIENTATION_LANDSCAPE;
                            } else if (isPortrait) {
                                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                }
                                mOrientation = Configuration.ORIENTATION_PORTRAIT;
                            }
                        }
                    };
        }
    }

    private void updateProgressView() {
        // Positions are milliseconds cast from long to int. The secondary bar shows the buffered
        // position.
        int currentTime = (int) mPlayer.getCurrentPosition();
        int duration = (int) mPlayer.getDuration();
        mBinding.tvDuration.setText(getTimeString(currentTime, duration));
        mBinding.sbProgress.setMax(duration);
        mBinding.sbProgress.setProgress(currentTime);
        mBinding.sbProgress.setSecondaryProgress(mPlayer.getBufferingPosition());
    }

    private String getTimeString(int currentTime, int duration) {
        return String.format(
                Locale.getDefault(),
                "%1$s/%2$s",
                formatTime(currentTime),
                formatTime(duration));
    }

    private void startUpdateTimer() {
        // Runs one tick right away. That tick schedules the next only if the player is Started.
        mUpdateTimer.run();
    }

    private void stopUpdateTimer() {
        removeCallbacks(mUpdateTimer);
    }

    public void replay() {
        mPlayer.replay();
        updatePlayView(true);
    }

    public void start() {
        if (mPlayer == null) return;
        // Clearing isCompleted re-allows seek tracking. The player is started only from Paused or
        // Prepared, or while already playing, so before setData this call does nothing.
        isCompleted = false;
        PlayerState state = mPlayer.getPlayerState();
        if (state == PlayerState.Paused
                || state == PlayerState.Prepared
                || mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void resume() {
        if (mPlayer == null) return;
        // Non-paused states go through start(), which applies its own state filter. The play
        // button is then lit only if the player is actually playing.
        if (mPlayer.getPlayerState() == PlayerState.Paused) {
            mPlayer.resume();
        } else {
            start();
        }
        updatePlayView(true);
    }

    public void pause() {
        if (mPlayer == null) return;
        // Pauses only a started or playing player. The button is always deactivated, because
        // updatePlayView(false) cannot light it.
        if (mPlayer.getPlayerState() == PlayerState.Started || mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        updatePlayView(false);
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void destroy() {
        if (mPlayer != null) {
            // Stops, then releases, the player.
            mPlayer.stop();
            mPlayer.release();
        }
    }

    private void reTry() {
        isCompleted = false;
        inSeek = false;
        if (null != mPlayer) {
            // The position is read before prepareAsync and passed to seekTo, so a retry asks to
            // continue from that point.
            int startTime = (int) mPlayer.getCurrentPosition();
            mPlayer.prepareAsync(mAliyunLocalSource);
            mPlayer.seekTo(startTime);
        }
    }

    private void showProgress(boolean show) {
        mBinding.progressView.setVisibility(show ? VISIBLE : GONE);
    }

    private String formatTime(int ms) {
        // Milliseconds to text. Hours appear only when non-zero: 3600000 gives "1:00:00", 75000
        // gives "01:15".
        int seconds = (ms / 1000) % 60;
        int minutes = ((ms / 1000) / 60) % 60;
        int hours = ((ms / 1000) / 60) / 60;
        if (hours > 0) {
            return String.format(
                    Locale.getDefault(), "%1$d:%2$02d:%3$02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%1$02d:%2$02d", minutes, seconds);
        }
    }

    private void setShowControlView(boolean showControlView) {
        isShowControlView = showControlView;
        int visibility = showControlView ? VISIBLE : GONE;
        // Portrait always hides the toolbar. Only landscape lets it follow the flag, while the
        // control bar follows the flag in both orientations.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.videoToolbar.setVisibility(GONE);
        } else {
            mBinding.videoToolbar.setVisibility(visibility);
        }
        mBinding.vControl.setVisibility(visibility);
    }

    private void updatePlayView(boolean enableHide) {
        // The button is active only when the player is playing and the caller allows it, so false
        // always deactivates it.
        mBinding.btnPlay.setActivated(mPlayer.isPlaying() && enableHide);
    }

    private void updatePlayerViewMode() {
        if (getContext() == null) return;
        int orientation = getResources().getConfiguration().orientation;
        // The method is called from several places, including focus changes. It only acts until
        // the sizing for the orientation is applied, so repeated calls are cheap.
        if (mCurOrientation == orientation) return;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
            ViewGroup.LayoutParams params = getLayoutParams();
            // Before layout, params can be null. In that case the method returns early, with the
            // window flags set but the orientation not yet recorded, so a later call sizes the view.
            if (params == null) return;
            mCurOrientation = orientation;
            // 16:9 box from the screen width. Example: a width of 360 gives 360 × 9 / 16 = 202.5,
            // truncated to 202.
            params.height =
                    (int) (DisplayUtils.getScreenWidthDip(getContext()) * 9f / 16f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBinding.btnFullscreen.setActivated(false);
            setShowControlView(isShowControlView);
            if (mOnScreenChangeListener != null) {
                mOnScreenChangeListener.onPortChange();
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mActivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Immersive flags hide the status and navigation bars and need KitKat or later. The
            // window-level fullscreen flag is set on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) return;
            mCurOrientation = orientation;
            params.height = DisplayUtils.getScreenHeightDip(getContext());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Landscape starts with the controls hidden. A tap on the control layer brings them
            // back.
            setShowControlView(false);
            mBinding.btnFullscreen.setActivated(true);
            if (mOnScreenChangeListener != null) {
                mOnScreenChangeListener.onLandChange();
            }
            // Focus is needed so the back key reaches onKeyUp and rotates back to portrait.
            requestFocus();
        }
    }

    public void setOnScreenChangeListener(OnScreenChangeListener onScreenChangeListener) {
        mOnScreenChangeListener = onScreenChangeListener;
    }

    /**
     * Called at the end of updatePlayerViewMode, after the new sizing is applied.
     */
    public interface OnScreenChangeListener {
        void onLandChange();

        void onPortChange();
    }
}
