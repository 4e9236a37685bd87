package cn.zenribex.clzg.ui.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.jzvd.Jzvd;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.LayoutClzgVideoPreviewBinding;
import cn.zenribex.clzg.model.preview.VideoPreview;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;

/**
 * @PackgetName:cn.zenribex.clzg.ui.picture.VideoPreviewFragment
 * @Description:视频预览
 */
public class VideoPreviewFragment extends BaseFragment {
    private final static String KEY_DATA = "data";
    private LayoutClzgVideoPreviewBinding mBinding;
    private VideoPreview mVideo;


    /**
     * The preview is passed as a Serializable argument so it survives fragment recreation.
     */
    public static VideoPreviewFragment newInstance(VideoPreview video) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, video);
        VideoPreviewFragment preview = new VideoPreviewFragment();
        preview.setArguments(args);
        return preview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required, so create this fragment only through newInstance.
        mVideo = (VideoPreview) getArguments().getSerializable(KEY_DATA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once. A recreated view reuses the binding without restarting the
        // video.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_clzg_video_preview
                    , container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page built while hidden beside the one shown starts when the pager shows it.
        if (isVisibleToUser && mBinding != null && mBinding.jzVideo.state == Jzvd.STATE_NORMAL) {
            mBinding.jzVideo.startVideo();
        }
    }

    private void initView() {
        mBinding.jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImage(mVideo.getCover(),mBinding.jzVideo.posterImageView);
        // Sets the source and starts at once when the page is built as the one shown; a page the
        // pager builds beside it starts in setUserVisibleHint.
        mBinding.jzVideo.setUp(mVideo.getPath(),"");
        if (getUserVisibleHint()) {
            mBinding.jzVideo.startVideo();
        }
        mBinding.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the play overlay only hides it.
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the playing Jzvd player only when it is this fragment's own, so a video
        // playing elsewhere goes on.
        if (mBinding != null && Jzvd.CURRENT_JZVD == mBinding.jzVideo) {
            Jzvd.releaseAllVideos();
        }
    }
}
