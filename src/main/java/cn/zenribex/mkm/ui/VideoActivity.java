/*
 * Plays the local video file named by the "path" intent extra, with a standard control bar.
 * Playback starts as soon as the view is set up, and the screen closes itself when the video ends.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;

/**
 * 播放本地视频("path")，例如发朋友圈前预览录好的视频
 */
public class VideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // When playback reaches the end, the activity finishes, so the user is taken straight back
        // to the previous screen.
        videoView.setOnCompletionListener(mp -> finish());
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
