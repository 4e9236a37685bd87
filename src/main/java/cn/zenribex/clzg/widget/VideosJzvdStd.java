/*
 * Extends the JzvdStd video player view so that its bottom progress strip shows only in
 * fullscreen, and mirrors playback and buffering progress into an external ProgressBar supplied by
 * the host. In normal screen, taps on the surface are counted within a 400 ms window and reported
 * as single or double taps through MyClickCallBack. State callbacks keep isPlaying in step and
 * forward preparing, playing, pause and error to PlayStatus. init registers the view as its own
 * livechatCallback, so each playStatus call lands in the override at the end of the class. On
 * auto-complete the video is started again, so playback loops.
 */
package cn.zenribex.clzg.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;
import cn.zenribex.clzg.presenter.livechatCallback;

import java.util.Timer;
import java.util.TimerTask;

public class VideosJzvdStd extends JzvdStd implements livechatCallback {
    /**
     * Rebuilt on every statDissmissTimer call rather than reused, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer dismissTimer;

    /**
     * Host listener for taps and error display; every use is null-checked.
     */
    private MyClickCallBack myClickCallBack;

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    private Context mContext;
    public interface MyClickCallBack{

        public void oneClick();
        public void doubleClick();
        public void showError();
        public void goneError();
    }
  /**
   * True after startVideo and onStatePlaying, false after pause and error; auto-complete leaves it
   * alone and then calls startVideo, which sets it true.
   */
  private boolean isPlaying;

    private livechatCallback livechatCallback;

    private RecyclerView recyclerView;
    /**
     * Incremented on each surface ACTION_DOWN in normal screen and reset to 0 by the delayed
     * runnable; three or more taps in one window trigger neither callback.
     */
    private int clickCount = 0;

    private MenuItem menuItemShare;

    /**
     * Host-supplied bar that may be null; every use is checked.
     */
    private ProgressBar progressBar;

    private boolean isFullScreen;

    private Handler handler;

    /**
     * Milliseconds between the first tap and the single-or-double decision; static, so all
     * instances share it.
     */
    private static int timeout = 400;
    public interface PlayStatus{
        public void onStatePreping();
        public void onStatePlaying();
        public void onStatePause();
        public void onStateError();
    }

    private String mVideoUrl;

    private int mCurrentPosition;

    /**
     * Kept so cancelDissmissTimer can cancel the pending task as well as its timer.
     */
    private DissmissSharetask task;

    public VideosJzvdStd(Context context) {
        super(context);
    }

    public VideosJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }
    public String getmVideoUrl() {
        return mVideoUrl;
    }

    public void setmVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }
    public void setMyClickCallBack(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
    }
    public PlayStatus playStatus;

    public void setPlayStatus(PlayStatus playStatus) {
        this.playStatus = playStatus;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setMenuItemShare(MenuItem menuItemShare) {
        this.menuItemShare = menuItemShare;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Because of this self-reference, every livechatCallback.playStatus call below reaches
        // this class's own playStatus override.
        livechatCallback = this;

        // The no-argument Handler binds to the looper of the thread that runs init, and the tap
        // runnables run on that looper.
        handler = new Handler();
    }

    public boolean getPlayStatus(){
        // True for four raw values of the superclass state field; callers cannot tell which of
        // them applied.
        return state == 1 || state == 4 || state == 5 || state == 7;
    }

    @Override
    public void onClick(View v) {
        // The strip is hidden before delegating, so any visibility the superclass sets in onClick
        // takes effect last.
        bottomProgressBar.setVisibility(GONE);

        super.onClick(v);
        int i = v.getId();
        if (i == cn.jzvd.R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == cn.zenribex.clzg.R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The superclass result is kept and returned only in fullscreen.
        boolean superHandled = super.onTouch(v, event);
        bottomProgressBar.setVisibility(GONE);

        int i = v.getId();
        if (screen == SCREEN_FULLSCREEN) {

            if (i == cn.jzvd.R.id.surface_container) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:

                        startDismissControlViewTimer();
                        if (mChangePosition) {
                            long duration = getDuration();
                            // Seek target as a percentage, with a zero duration replaced by 1 to
                            // avoid dividing by zero; for example, 30000 of 120000 gives 25.
                            int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                            bottomProgressBar.setProgress(progress);
                        }
                        break;
                }
            } else if (i == cn.zenribex.clzg.R.id.bottom_seek_progress) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Holding the seek bar cancels the control hide timer so the controls stay
                        // up while dragging; releasing it restarts the timer.
                        cancelDismissControlViewTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        startDismissControlViewTimer();
                        break;
                }
            }
        } else {
            if (i == cn.jzvd.R.id.surface_container) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:
                        if (mChangePosition) {
                            Log.i("JZVD", "Touch screen seek position");
                        }

                        if (mChangeVolume) {
                            Log.i("JZVD", "Touch screen change volume");
                        }
                        // A visible start button after the tap is reported as not playing and
                        // starts the share-hide countdown; otherwise playing is reported. Both
                        // paths hide the bottom controls in normal screen.
                        if (startButton.getVisibility() == VISIBLE) {


                            livechatCallback.playStatus(false);
                            statDissmissTimer();
                        } else {
                            livechatCallback.playStatus(true);
                        }


                        // Runs on every ACTION_UP, even without a seek, so the external bar takes
                        // whatever value mSeekTimePosition last held.
                        long duration = getDuration();
                        int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                        if (progressBar != null) {
                            Log.i("JZVD", "O" + "nTo" + "uch" + progress);
                            progressBar.setProgress(progress);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                          // Count taps within the timeout to tell a single tap from a double tap
                          clickCount++;
                          // Each tap posts its own runnable, but the first one fires 400 ms after
                          // the first tap, reads the count, and removes every pending callback on
                          // the handler, including those from later taps. For example, two taps
                          // 200 ms apart lead to one doubleClick at 400 ms.
                          handler.postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                  if (clickCount == 1) {
                                      if (myClickCallBack!=null){
                                          myClickCallBack.oneClick();
                                      }

                                  } else if (clickCount == 2) {
                                      if (myClickCallBack!=null){
                                          myClickCallBack.doubleClick();
                                      }
                                  }
                                  handler.removeCallbacksAndMessages(null);
                                  clickCount = 0;
                              }
                          }, timeout);
                        break;
                }
            }
        }

        // Only fullscreen returns the superclass result; in
        // normal screen false is returned so the touch is not consumed here.
        if (screen == SCREEN_FULLSCREEN) {
            return superHandled;
        } else {
            return false;
        }
    }

    /**
     * Any pending countdown is cancelled first, so only the latest tap's 2500 ms countdown can
     * hide the share item.
     */
    private void statDissmissTimer(){
        cancelDissmissTimer();
        dismissTimer = new Timer();
        task = new DissmissSharetask();
        dismissTimer.schedule(task,2500);
    }
    public class DissmissSharetask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread. The item is hidden only if playback is not
            // idle, completed or failed when the countdown ends, and the menu change is posted to
            // the view's UI thread.
            if (state != STATE_NORMAL && state != STATE_AUTO_COMPLETE && state != STATE_ERROR) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        if (menuItemShare!=null){
                            menuItemShare.setVisible(false);
                        }
                    }
                });

            }
        }
    }
    /**
     * The null checks let this run before any countdown has been scheduled.
     */
    private void cancelDissmissTimer() {
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        if (task != null){
            task.cancel();
        }

    }

    @Override
    public int getLayoutId() {
        return cn.zenribex.clzg.R.layout.jz_layout_std;
    }

    @Override
    public void startVideo() {
        // The superclass starts playback first; then the flag is set, the bottom controls are
        // hidden through playStatus, and the host is told to hide its error display.
        super.startVideo();

        isPlaying = true;
        livechatCallback.playStatus(true);
        if (myClickCallBack!=null){
            myClickCallBack.goneError();
        }

        Log.i("JZVD", "startVideo");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // After a drag on the seek bar, the bottom controls are hidden again when not in
        // fullscreen.
        livechatCallback.playStatus(false);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void gotoFullscreen() {
            // The flag is set before the superclass switches mode, so anything that reads
            // isFullScreen during the switch already sees true.
            isFullScreen = true;
            super.gotoFullscreen();
            // The strip is shown only here; the other paths hide it.
            bottomProgressBar.setVisibility(VISIBLE);
            Log.i("JZVD", "goto Fullscreen");

    }

    @Override
    public void gotoNormalScreen() {


        isFullScreen = false;

        super.gotoNormalScreen();
        // After the superclass restores normal screen, both the bottom container and the strip are
        // hidden, so only the external bar shows progress.
        bottomContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);


        Log.i("JZVD", "quit Fullscreen");

    }

    @Override
    public void autoFullscreen(float x) {

            // Sets the flag like gotoFullscreen but does not show the strip.
            isFullScreen = true;
            super.autoFullscreen(x);
            Log.i("JZVD", "auto Fullscreen");

    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();

        Log.i("JZVD", "click blank");
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        // A progress of 0 is skipped, so the external bar keeps its last value;
        // resetProgressAndTime is where it is cleared.
        if (progress != 0){
            if (progressBar != null){
                progressBar.setProgress(progress);
            }
        }

        super.onProgress(progress, position, duration);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // A zero buffer value is likewise skipped, so the secondary progress never falls back to
        // zero here.
        if (bufferProgress != 0) {
            if (progressBar != null) {

                Log.i("JZVD", "setBufferProgress" + bufferProgress);



                progressBar.setSecondaryProgress(bufferProgress);
            }
        }

    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        // Clears both primary and secondary values, so the next video starts from an empty bar.
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
    }




    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {

        super.onStatePreparing();
        // The strip stays hidden while the video prepares.
        bottomProgressBar.setVisibility(GONE);



        if (playStatus != null){
            playStatus.onStatePreping();
        }

    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        isPlaying = true;


        // The boolean is ignored by playStatus; this call hides the bottom controls outside
        // fullscreen.
        livechatCallback.playStatus(true);

        if (playStatus != null){
            playStatus.onStatePlaying();
        }


    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        isPlaying = false;


        livechatCallback.playStatus(false);

        if (playStatus != null){
            playStatus.onStatePause();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();

        isPlaying = false;


        // Hides the bottom controls before the host is told to show its error display.
        livechatCallback.playStatus(false);
        if (myClickCallBack!=null){
            myClickCallBack.showError();
        }
        if (playStatus != null){
            playStatus.onStateError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        livechatCallback.playStatus(false);

        if (progressBar != null) {

            bottomProgressBar.setProgress(100);
        }
        Log.i("JZVD", "Auto complete");

        // Restarting here makes playback loop; startVideo sets isPlaying true again and hides the
        // host's error display.
        startVideo();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();

    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();

    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();

    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();

    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }


    @Override
    public void playStatus(boolean play) {

        // Every report, true or false, hides both the bottom container and the strip outside
        // fullscreen; in fullscreen nothing changes.
        if (screen!=SCREEN_FULLSCREEN){
            bottomContainer.setVisibility(GONE);
            bottomProgressBar.setVisibility(GONE);
        }

    }

}
