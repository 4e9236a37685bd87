/*
 * Binds one page of a vertical video feed: it picks a local or proxied source, starts playback
 * with a poster image and shows a rotate-to-fullscreen button when a background check on the video
 * says so. A downloaded file recorded in preferences under the video id is preferred when it
 * agrees with the model. Remote URLs are played through the hosting activity's proxy. Double taps
 * on the player go to the adapter's double-click listener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.ScrollRecycleVideoAdapter;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.ui.picture.ScrollRecyclerVideoActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.widget.VideosJzvdStd;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 滑动视频
 */
public class PostVideosViewHolder extends BaseViewHolder {
    /**
     * Public so code outside the holder can reach the player of a bound row.
     */
    public VideosJzvdStd myJzvdStd;
    LinearLayout llVideo;
    ProgressBar progressBar;
    /**
     * Set on each bind from the cast in onBind, so this holder works only with a
     * ScrollRecycleVideoAdapter.
     */
    ScrollRecycleVideoAdapter adapter;
    ImageView ivRotation;

    public PostVideosViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.prograssbar);
        myJzvdStd = itemView.findViewById(R.id.jz_video);
        llVideo = itemView.findViewById(R.id.ll_video);
        ivRotation = itemView.findViewById(R.id.iv_rotaion);
    }

    @Override
    public void onBind(final BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        this.adapter = (ScrollRecycleVideoAdapter) adapter;
        final PostContentModel model = this.adapter.getItem(position);

        String path = "";
        boolean isLoaclPath = false;
        //判断是否配置有本地缓存
        if (!TextUtils.isEmpty(model.getVideoId())) {
            //预先下载的本地文件
            String str = ShareClzgPreferences.getInstance().getString(model.getVideoId(), "");
            // The local file is used only if it exists and the model has no URL or already points
            // at that same file. Example: the stored path equals the model URL, so it plays
            // directly; if the model holds a different web URL, that URL wins and goes through the
            // proxy below.
            if (FileTools.isExists(str) && (TextUtils.isEmpty(model.getVideoUrl()) || str.equals(model.getVideoUrl()))) {
                path = str;
                isLoaclPath = true;
                model.setVideoUrl(path);
            }
        }

        // Checked after the local substitution, so a cached file also shows the progress bar.
        progressBar.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
        myJzvdStd.bottomContainer.setVisibility(View.GONE);
        myJzvdStd.setProgressBar(progressBar);
        //有播放地址时设置播放地址和海报图
        if (!TextUtils.isEmpty(model.getVideoUrl())
                && !TextUtils.isEmpty(model.getVideoId())) {
            // Remote URLs go through the hosting activity's proxy, so this holder must live in a
            // ScrollRecyclerVideoActivity or the cast throws.
            if (!isLoaclPath) {
                //本地缓存 播放地址
                String netUrl = ((ScrollRecyclerVideoActivity) getContext()).getProxy().getProxyUrl(model.getVideoUrl());
                myJzvdStd.setUp(netUrl, "");
            } else {
                //本地路径播放
                myJzvdStd.setUp(model.getVideoUrl(), "");
            }
            myJzvdStd.startVideo();
            // With no cover URL the poster is loaded from the video URL itself.
            if (StringUtils.isNullOrEmpty(model.getVideoCover())) {
                ImageLoader.loadImage(model.getVideoUrl(), myJzvdStd.posterImageView);
            } else {
                ImageLoader.loadImage(model.getVideoCover(), myJzvdStd.posterImageView);
            }


            // The rotation check runs on an I/O thread and its result is applied on the main
            // thread; on error nothing happens and the button keeps its current visibility.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(FileTools.showRotaion(model.getVideoUrl()));
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribeWith(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean isShowRotaion) {
                            //是否显示旋转按钮
                            ivRotation.setVisibility(isShowRotaion ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }


        // Records the click, then switches to fullscreen 50 ms later through the button's message
        // queue rather than inside the click handler.
        ivRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //视频旋转按钮点击

                CountlyConstants.recordEvent("clzg_video_screen_click", CountlyConstants.getBaseMap(), 1);

                ivRotation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myJzvdStd.gotoFullscreen();
                    }
                }, 50);

            }
        });

        // Only double clicks are forwarded; the other player callbacks do nothing here.
        myJzvdStd.setMyClickCallBack(new VideosJzvdStd.MyClickCallBack() {
            @Override
            public void oneClick() {

            }

            @Override
            public void doubleClick() {
                ((ScrollRecycleVideoAdapter) adapter).getOnDoubleClickListerner().OnClick();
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
