/*
 * Turns a video URL and a cover URL into a one-item VideoPreview list and opens PicturesActivity
 * on it at index 0, then finishes itself. A full-size MyVodPlayer is set as content and observes
 * the lifecycle first, but finish() ends the activity within its first onCreate.
 */
package cn.zenribex.clzg.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.model.preview.VideoPreview;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.widget.MyVodPlayer;
import cn.zenribex.common.activity.BaseActivity;

import java.util.ArrayList;

public class VideoPlayerActivity extends BaseActivity {

    private static final String KEY_VIDEO_URL = "videoUrl";
    private static final String KEY_COVER_URL = "coverUrl";

    private MyVodPlayer mVideoPlayView;

    /**
     * The extras keys here must match the ones initView reads.
     */
    public static Intent newIntent(Context context, String videoUrl, String coverUrl) {
        final Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(KEY_VIDEO_URL, videoUrl);
        intent.putExtra(KEY_COVER_URL, coverUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoPlayView = new MyVodPlayer(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        mVideoPlayView.setLayoutParams(layoutParams);
        setContentView(mVideoPlayView);
        initView();
    }

    @Override
    protected void initView() {
        // The player is registered before finish(), so it receives lifecycle events up to the
        // activity's destruction.
        getLifecycle().addObserver(mVideoPlayView);
        mVideoPlayView.setOnScreenChangeListener(new MyVodPlayer.OnScreenChangeListener() {
            @Override
            public void onLandChange() {
                mVideoPlayView.setToolbarCanShow(true);
            }

            @Override
            public void onPortChange() {
                mVideoPlayView.setToolbarCanShow(true);
            }
        });
        String videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        String coverUrl = getIntent().getStringExtra(KEY_COVER_URL);
        ArrayList<MediaPreview> mediaPreviewList = new ArrayList<>();
        VideoPreview videoPreview = new VideoPreview(videoUrl, coverUrl, "");
        videoPreview.setShare(null);
        mediaPreviewList.add(videoPreview);
        // Index 0 is the only item in the list. finish() removes this activity so that back does
        // not return to it.
        startActivity(PicturesActivity.newIntent(this, mediaPreviewList, 0));
        finish();
    }
}
