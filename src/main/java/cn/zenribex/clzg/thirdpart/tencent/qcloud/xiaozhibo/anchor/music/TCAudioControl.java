/*
 * Horizontal bar with two buttons for background music. Select opens an audio picker from the
 * hosting activity with REQUEST_CODE, and the host has to pass the returned Uri to
 * processActivityResult. That method replaces any playing track with a new looping MediaPlayer.
 * stopBGM, called by the stop button and by unInit, releases the player.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zenribex.clzg.thirdpart.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

/**
 * 直播背景音乐：选一首本地音乐（结果由主播页交给 processActivityResult），循环播放，可停止
 */
public class TCAudioControl extends LinearLayout {

    private static final String TAG = "TCAudioControl";

    /**
     * 选择音乐的请求码（主播页的 onActivityResult 按它把结果交回来）
     */
    public static final int REQUEST_CODE = 1;

    private MLVBLiveRoom mPusher;

    private MediaPlayer mMediaPlayer;

    public TCAudioControl(Context context) {
        this(context, null);
    }

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Button select = new Button(context);
        select.setText("选择背景音乐");
        select.setOnClickListener(v -> {
            // The picker opens only when the view's context is itself an Activity; otherwise the
            // click does nothing.
            if (getContext() instanceof Activity) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE);
            }
        });
        addView(select);
        Button stop = new Button(context);
        stop.setText("停止");
        stop.setOnClickListener(v -> stopBGM());
        addView(stop);
    }

    public void setPusher(MLVBLiveRoom pusher) {
        mPusher = pusher;
    }

    /**
     * 播放选中的音乐
     */
    public void processActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        // The previous player is released first, so only one track plays at a time.
        stopBGM();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(getContext(), uri);
            mMediaPlayer.setLooping(true);
            // prepare runs synchronously on the calling thread. Any failure in setup or start
            // releases the half-built player through stopBGM, leaving nothing playing.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "play bgm failed", e);
            stopBGM();
        }
    }

    public void stopBGM() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void unInit() {
        stopBGM();
    }
}
