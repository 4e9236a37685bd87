/*
 * One page of the audience viewer: it takes a live's details, fills the title and avatar when its
 * view is built, and starts the video only once startplay has been called. Because startplay may
 * come before or after onCreateView, the request is kept in a flag, and whichever of the two runs
 * last calls play. The avatar and activity buttons open the landscape or portrait version of the
 * anchor card and the related-post list.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.ui.live.LivePostListFragment;
import cn.zenribex.clzg.ui.live.LiveUserInfoFragment;
import cn.zenribex.clzg.ui.live.PopupLiveUserInfo;
import cn.zenribex.clzg.ui.live.PopupLivePostList;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;

import java.util.List;

/**
 * 观众看直播的一页：直播标题、主播头像（点开主播名片）、相关帖子和直播画面（播放地址 play_url，已结束的播放回放 playback_url）。
 * 只有 startplay 后才开始播放，滑走时（onDestroy）停止。
 */
public class TCAudienceFragment extends Fragment {

    private LiveDetails mLiveDetails;

    private VideoView mVideoView;

    private ImageView mCover;

    /**
     * Set by startplay and cleared in onDestroy; lets onCreateView start playback when startplay
     * ran before the view existed.
     */
    private boolean mPlayRequested;

    public static Fragment newInstant() {
        return new TCAudienceFragment();
    }

    /**
     * Call before the view is created: the title and avatar are filled only in onCreateView, and
     * play reads these details.
     */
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
        // The listeners are set even when details are missing; both handlers return early in that
        // case.
        avatar.setOnClickListener(v -> showUserInfo());
        view.findViewById(R.id.btn_activity).setOnClickListener(v -> showActivityList());
        if (mPlayRequested) {
            play();
        }
        return view;
    }

    /**
     * 主播名片：横屏直播用侧边弹窗，竖屏用底部弹层（同主播页）
     */
    private void showUserInfo() {
        if (mLiveDetails == null) {
            return;
        }
        String uid = String.valueOf(mLiveDetails.getUid());
        String liveId = String.valueOf(mLiveDetails.getLiveId());
        // Comparing through Integer.valueOf(1) makes a null orientation count as portrait instead
        // of failing on unboxing.
        if (Integer.valueOf(1).equals(mLiveDetails.getIsLandScape())) {
            PopupLiveUserInfo popup = new PopupLiveUserInfo(getContext());
            popup.setData(uid, liveId);
            popup.setPopupGravity(Gravity.LEFT);
            popup.showPopupWindow(getView());
        } else {
            LiveUserInfoFragment fragment = LiveUserInfoFragment.newInstance(uid);
            fragment.setmLiveId(liveId);
            fragment.show(getChildFragmentManager(), "user_info");
        }
    }

    /**
     * 直播关联的帖子、活动：横屏用侧边弹窗，竖屏用底部弹层（同主播页）
     */
    private void showActivityList() {
        if (mLiveDetails == null) {
            return;
        }
        List<MainPostModel> related = mLiveDetails.getRelatedOpens();
        // With nothing related, only a toast is shown and no panel opens.
        if (ArrayUtil.isEmpty(related)) {
            ToastUtils.showToast(getContext(), "暂无相关活动");
        } else if (Integer.valueOf(1).equals(mLiveDetails.getIsLandScape())) {
            PopupLivePostList popup = new PopupLivePostList(getContext(), related);
            popup.setPopupGravity(Gravity.LEFT);
            popup.showPopupWindow(getView());
        } else {
            LivePostListFragment.newInstance(related).show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * 开始播放这一页的直播
     */
    public void startplay() {
        mPlayRequested = true;
        // Without a view yet, playback waits for onCreateView, which checks the flag.
        if (mVideoView != null) {
            play();
        }
    }

    private void play() {
        if (mLiveDetails == null) {
            return;
        }
        // The live address wins; for an ended live with an empty play address, the playback
        // address is used. If both are empty nothing plays and the cover stays shown.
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
        // Clearing the flag and showing the cover again puts the page back in its not-playing
        // state.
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
