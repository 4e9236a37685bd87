/*
 * Lets the user crop a video passed in through newIntent. It shows a horizontal strip of frame
 * thumbnails, and when the done menu item is picked it uses the Aliyun crop engine to write the
 * first MAX_CUT_DURATION seconds to a new file in the cache directory. initData must run before
 * initView, because the thumbnail adapter is built from the path and duration that initData reads.
 * The result arrives in the CropCallback, which on success returns the output path under KEY_PATH
 * with RESULT_OK and closes the activity.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.ActivityVideoCropBinding;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * @PackgetName:cn.zenribex.clzg.ui.picture.VideoCropActivity
 * @Description:视频裁剪
 */
public class VideoCropActivity extends BaseActivity {
    /**
     * 要裁剪的视频；裁好后结果里的视频
     */
    public final static String KEY_PATH = "path";
    private ActivityVideoCropBinding mBinding;
    private String mVideoPath;
    private VideoThumbnailAdapter mAdapter;
    /**
     * The crop engine's duration divided by 1000; the adapter shows one thumbnail per whole unit
     * of this value.
     */
    private long mDuration;
    private AliyunICrop mCrop;
    /**
     * Set when cropping starts and read again in onComplete, so the callback returns the file that
     * was just written.
     */
    private String mOutputPath;

    public static Intent newIntent(Context context, String path) {
        Intent intent = new Intent(context, VideoCropActivity.class);
        intent.putExtra(KEY_PATH, path);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_crop);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        mAdapter = new VideoThumbnailAdapter(this, mDuration);
        mAdapter.setUri(mVideoPath);
        mBinding.rvVideo.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mBinding.rvVideo.setAdapter(mAdapter);
        mBinding.rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

    }

    private void initData() {
        mCrop = AliyunCropCreator.createCropInstance(this);
        mCrop.setCropCallback(new CropCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onCancelComplete() {

            }

            // A failure only shows a toast and leaves the activity open, so the user can press
            // done again.
            @Override
            public void onError(int errorCode) {
                ToastUtil.showToast(VideoCropActivity.this, "视频裁剪失败");
            }

            @Override
            public void onComplete(long complete) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PATH, mOutputPath));
                finish();
            }
        });
        mVideoPath = getIntent().getStringExtra(KEY_PATH);
        try {
            // If reading the duration throws, a toast is shown and mDuration stays 0, so the strip
            // has no thumbnails.
            mDuration = mCrop.getVideoDuration(mVideoPath) / 1000;
        }catch (Exception e){
            ToastUtil.showToast(this,"");
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clzg_a_done, menu);
        return true;
    }

    /**
     * 完成：裁出视频的前 MAX_CUT_DURATION 秒，裁好后把新视频交回
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            // A millisecond timestamp in the file name gives each attempt its own file in the
            // cache directory.
            mOutputPath = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
            CropParam param = new CropParam();
            param.setInputPath(mVideoPath);
            param.setOutputPath(mOutputPath);
            // 60 * 1000L * 1000L = 60,000,000; the long literals keep the product in long
            // arithmetic. No start time is set here.
            param.setEndTime(VideoThumbnailAdapter.MAX_CUT_DURATION * 1000L * 1000L);
            mCrop.setCropParam(param);
            mCrop.startCrop();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies one item per unit of the duration and binds each as a thumbnail. The Bitmap item
     * type is not used when binding, because every frame is loaded from uri through Glide.
     */
    static class VideoThumbnailAdapter extends BaseRecyclerAdapter<Bitmap,VH>{
        private String uri;
        private final static int MAX_COUNT_RANGE = 10; //seekBar的区域内一共有多少张图片
        private int mMaxDuration;
        private long mDuration; //视频的长度
        private static final int MAX_CUT_DURATION = 60;//裁剪的最大时长
        public VideoThumbnailAdapter(Context context, long duration) {
            super(context, null);
            mDuration = duration;
        }

        public void setDuration(int duration) {
            mDuration = duration;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a 100 px wide ImageView that fills the strip's height; VH relies on
            // this ImageView being the item view.
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams lp =
                    new ViewGroup.LayoutParams(100,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            return new VH(imageView);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Glide's frameOf takes microseconds, so position 3 gives 3 * 1000 * 1000 = 3,000,000,
            // which is the frame at 3 seconds.
            RequestOptions options = RequestOptions.frameOf(position * 1000 * 1000);
            // OPTION_CLOSEST asks MediaMetadataRetriever for the frame nearest that time rather
            // than the nearest key frame.
            options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
            // The frame is decoded at 48 x 48 and center-cropped, which keeps each bitmap small
            // whatever the cell size.
            options.override(48, 48).centerCrop();
            Glide.with(holder.ivCover).setDefaultRequestOptions(options)
                    .asBitmap().load(uri)
                    .into(holder.ivCover);
        }

        @Override
        public int getItemCount() {
            // Clamps the long duration to an int count. For example, 90 gives 90 items, and any
            // value above Integer.MAX_VALUE gives Integer.MAX_VALUE.
            return mDuration > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) mDuration;
        }
    }

    static class VH extends BaseViewHolder {
        ImageView ivCover;
        public VH(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder makes the ImageView itself the item view.
            ivCover = (ImageView) itemView;
        }
    }

}
