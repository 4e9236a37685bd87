/*
 * Binds one post page in a scrolling list: a picture that may be very tall, an optional video, and
 * double-tap handling. onBind first cancels any image request left over from the row's previous
 * item. It shows the small preview while the full picture loads, then measures the full bitmap to
 * choose between the ordinary zoom view and the large-image view. For video it may swap in a
 * downloaded local file recorded in preferences under the video id, then sets up and starts the
 * player. Double taps on the picture, the large image or the player all go to the adapter's
 * double-click listener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.ScrollRecycleAdapter;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.widget.SampleImagView;
import cn.zenribex.clzg.widget.VideosJzvdStd;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

public class PostPicsViewHolder extends BaseViewHolder {
    ImageView ivSmall;
    PhotoView imageView;
    LinearLayout llVideo;
    VideosJzvdStd myJzvdStd;
    ProgressBar progressBar;
    /**
     * Set on each bind; the cast in onBind means this holder only works inside a
     * ScrollRecycleAdapter.
     */
    ScrollRecycleAdapter adapter;
    SampleImagView sketchImageView;//大图显示
    /**
     * Pending Glide request for the full bitmap, kept so the next bind can cancel it before this
     * view shows another item.
     */
    SimpleTarget<Bitmap> imageTarget;

    public PostPicsViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.prograssbar);
        ivSmall = itemView.findViewById(R.id.iv_small);
        imageView = itemView.findViewById(R.id.iv_image);
        myJzvdStd = itemView.findViewById(R.id.jz_video);
        llVideo = itemView.findViewById(R.id.ll_video);
        sketchImageView = itemView.findViewById(R.id.image_main);
    }

    @Override
    public void onBind(final BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        this.adapter = (ScrollRecycleAdapter) adapter;
        final PostContentModel model = this.adapter.getItem(position);
        imageView.setVisibility(TextUtils.isEmpty(model.getContentImg()) ? View.GONE : View.VISIBLE);
        sketchImageView.setVisibility(View.GONE);
        // Holders are recycled, so a bitmap for the previous item could still arrive and overwrite
        // this row; clearing the target cancels that request.
        if (imageTarget != null) {
            Glide.with(getContext()).clear(imageTarget);
            imageTarget = null;
        }

        if (!TextUtils.isEmpty(model.getContentImg())) {
            ivSmall.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(model.getImgsmall(), ivSmall);
            //监测图片的宽高，如果高大于2000，使用大图处理方式
            imageTarget = Glide.with(getContext()).asBitmap().load(model.getContentImg()).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Example: a 1080x3200 bitmap goes to the large-image view with zoom and read
                    // mode on, while a 1080x1920 one is loaded into the normal zoom view.
                    if (height > 2000) {
                        imageView.setVisibility(View.GONE);
                        sketchImageView.setVisibility(View.VISIBLE);
                        sketchImageView.setZoomEnabled(true);
                        sketchImageView.displayImage(model.getContentImg());
                        sketchImageView.getZoomer().setReadMode(true);
                    } else {
                        ImageLoader.loadImage(model.getContentImg(), imageView);
                    }
                    // The small preview is hidden only once the full bitmap is ready, so it fills
                    // the space while loading.
                    ivSmall.setVisibility(View.GONE);
                }
            });
        }
        String path = "";
        path = model.getVideoUrl();
        // A URL already on the model comes first; the stored local path is used only when the
        // model has none and the file still exists. Writing it into the model lets later binds
        // skip this lookup.
        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(model.getVideoId())) {
            //预先下载的本地文件
            String str = ShareClzgPreferences.getInstance().getString(model.getVideoId(), "");
            if (FileTools.isExists(str)) {
                path = str;
                model.setVideoUrl(path);
            }
        }

        // All three video views follow the URL after the local substitution above, so a cached
        // file also makes the player appear.
        llVideo.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
        myJzvdStd.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
        myJzvdStd.bottomContainer.setVisibility(View.GONE);
        myJzvdStd.setProgressBar(progressBar);
        //有播放地址时设置播放地址和海报图
        if (!TextUtils.isEmpty(model.getVideoUrl())
                && !TextUtils.isEmpty(model.getVideoId())) {
            myJzvdStd.setUp(model.getVideoUrl(), "");
            myJzvdStd.startVideo();
            myJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadImage(model.getVideoCover(), myJzvdStd.posterImageView);
        }

        // The large-image view forwards only double clicks; its other callbacks do nothing.
        sketchImageView.setMyClickCallBack(new VideosJzvdStd.MyClickCallBack() {
            @Override
            public void oneClick() {

            }

            @Override
            public void doubleClick() {
                ((ScrollRecycleAdapter) adapter).getOnDoubleClickListerner().OnClick();
            }

            @Override
            public void showError() {

            }

            @Override
            public void goneError() {

            }
        });

        // Every callback returns true, so single taps are consumed as well and only a double tap
        // reaches the adapter's listener.
        imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ((ScrollRecycleAdapter) adapter).getOnDoubleClickListerner().OnClick();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });

        // Same forwarding as for the large image, so a double tap acts the same on a picture or a
        // video page.
        myJzvdStd.setMyClickCallBack(new VideosJzvdStd.MyClickCallBack() {
            @Override
            public void oneClick() {

            }

            @Override
            public void doubleClick() {
                ((ScrollRecycleAdapter) adapter).getOnDoubleClickListerner().OnClick();
            }

            @Override
            public void showError() {

            }

            @Override
            public void goneError() {

            }
        });
    }

}
