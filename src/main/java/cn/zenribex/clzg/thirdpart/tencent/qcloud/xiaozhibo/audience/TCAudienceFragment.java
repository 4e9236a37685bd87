package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.common.utils.ImageLoader;

/**
 * 观众看直播的一页：直播标题、主播头像和直播画面（播放地址 play_url，已结束的播放回放 playback_url）。
 * 只有 startplay 后才开始播放，滑走时（onDestroy）停止。
 */
public class TCAudienceFragment extends Fragment {

    private LiveDetails mLiveDetails;

    private VideoView mVideoView;

    private ImageView mCover;

    private boolean mPlayRequested;

    public static Fragment newInstant() {
        return new TCAudienceFragment();
    }

    public void setLiveDetails(LiveDetails liveDetails) {
        mLiveDetails = liveDetails;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tc_audience, container, false);
        mVideoView = view.findViewById(R.id.audience_video_view);
        mCover = view.findViewById(R.id.audience_iv_cover);
        TextView title = view.findViewById(R.id.audience_tv_title);
        ImageView avatar = view.findViewById(R.id.audience_iv_avatar);
        if (mLiveDetails != null) {
            title.setText(mLiveDetails.getTitle());
            if (mLiveDetails.getMemberModel() != null) {
                ImageLoader.loadAvatarImage(mLiveDetails.getMemberModel().getAvatar(), avatar);
            }
        }
        if (mPlayRequested) {
            play();
        }
        return view;
    }

    /**
     * 开始播放这一页的直播
     */
    public void startplay() {
        mPlayRequested = true;
        if (mVideoView != null) {
            play();
        }
    }

    private void play() {
        if (mLiveDetails == null) {
            return;
        }
        String url = !TextUtils.isEmpty(mLiveDetails.getPlayUrl()) ? mLiveDetails.getPlayUrl() : mLiveDetails.getPlaybackUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mCover.setVisibility(View.GONE);
        mVideoView.setVideoPath(url);
        mVideoView.start();
    }

    @Override
    public void onDestroy() {
        mPlayRequested = false;
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mCover != null) {
            mCover.setVisibility(View.VISIBLE);
        }
        super.onDestroy();
    }
}
