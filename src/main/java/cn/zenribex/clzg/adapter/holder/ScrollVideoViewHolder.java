/*
 * Binds one full-screen scrolling video post. It shows or hides the video area depending on
 * whether the post has a video URL, picks a poster image, starts playback through a proxied URL
 * from the hosting ScrollVideoActivity, and checks on a background thread whether the rotation
 * button should appear. It also feeds the post's comments into a BarrageView as floating text,
 * using a Handler kept per holder so that delayed loads queued for a previous item are cancelled
 * before new ones are queued. The holder must live inside a ScrollVideoActivity and be bound by a
 * ScrollVideoAdapter, because both are cast without checks.
 */
package cn.zenribex.clzg.adapter.holder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ScrollVideoAdapter;
import cn.zenribex.clzg.model.BarrageData;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.ui.picture.ScrollVideoActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.widget.VideosJzvdStd;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import top.androidman.SuperButton;

public class ScrollVideoViewHolder extends BaseViewHolder {


    public VideosJzvdStd myJzvdStd;
    ImageView ivRotation;
    ProgressBar progressBar;
    LinearLayout llVideo;
    /**
     * Set on every bind from the adapter passed to onBind.
     */
    ScrollVideoAdapter adapter;
    private BarrageView barrageView;
    /**
     * Receives the barrage items for the current post; it starts with a null data list and is
     * filled only by updateDanmuByChatMsg.
     */
    private BarrageAdapter<BarrageData> mAdapter;

    public ScrollVideoViewHolder(View rootView) {
        super(rootView);


        progressBar = rootView.findViewById(R.id.prograssbar);
        myJzvdStd = rootView.findViewById(R.id.jz_video);
        llVideo = rootView.findViewById(R.id.ll_video);
        ivRotation = rootView.findViewById(R.id.iv_rotaion);
        barrageView = rootView.findViewById(R.id.barrage);
        // Options are set once per holder, so every post shown in this holder uses the same
        // barrage timing and layout.
        barrageView.setOptions(new BarrageView.Options()
                                       .setGravity(2)
                                       .setInterval(200L)
                                       .setSpeed(200, 29)
                                       .setModel(1)
                                       .setClick(false)
        );
        // Every barrage item uses the same text layout and is bound through the inner ViewHolder
        // below.
        mAdapter = new BarrageAdapter<BarrageData>(null, getContext()) {
            @Override
            public BarrageViewHolder<BarrageData> onCreateViewHolder(final View view, final int i) {
                return new ViewHolder(view);
            }

            @Override
            public int getItemLayout(final BarrageData barrageData) {
                return R.layout.barrage_item_text;
            }
        };
        barrageView.setAdapter(mAdapter);
    }

    /**
     * Bound to the looper of the thread that creates the holder. It is shared across binds so that
     * removeCallbacksAndMessages(null) in onBind can drop a barrage load still pending for the
     * post this holder showed before.
     */
    private Handler handler = new Handler();


    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        this.adapter = (ScrollVideoAdapter) adapter;


        MainPostModel model = this.adapter.getItem(position);

        //设置视频内容（正文与视频）


        llVideo.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
        myJzvdStd.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
        // The player's own bottom controls are hidden, and the external progress bar from the
        // layout is handed to it instead.
        myJzvdStd.bottomContainer.setVisibility(View.GONE);
        myJzvdStd.setProgressBar(progressBar);
        myJzvdStd.setVisibility(TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);

        myJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Poster fallback order is cover image, then video preview image, and last the video URL
        // itself passed to ImageLoader.
        if (!StringUtils.isNullOrEmpty(model.getCover_img())) {
            ImageLoader.loadImage(model.getCover_img(), myJzvdStd.posterImageView);
        } else {
            if (!StringUtils.isNullOrEmpty(model.getVideoPreviewImg())) {
                ImageLoader.loadImage(model.getVideoPreviewImg(), myJzvdStd.posterImageView);
            } else {
                ImageLoader.loadImage(model.getVideoUrl(), myJzvdStd.posterImageView);
            }
        }
        if (!TextUtils.isEmpty(model.getVideoUrl())) {
            // The original URL is routed through the activity's proxy before setUp, and playback
            // starts right away on every bind that has a video.
            String url = ((ScrollVideoActivity) getContext()).getProxy().getProxyUrl(model.getVideoUrl());
            myJzvdStd.setUp(url, "");
            myJzvdStd.startVideo();
            // FileTools.showRotaion runs on the io scheduler (subscribeOn), and its result is
            // delivered on the main thread (observeOn), so setVisibility is only called on the UI
            // thread. If it errors, onError does nothing and the icon keeps its previous
            // visibility.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(FileTools.showRotaion(model.getVideoUrl()));
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(final Disposable d) {

                        }

                        @Override
                        public void onNext(final Boolean aBoolean) {
                            ivRotation.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

                        }

                        @Override
                        public void onError(final Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        ivRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CountlyConstants
                        .recordEvent("clzg_video_screen_click", CountlyConstants.getBaseMap(), 1);
                // The analytics event is recorded at once, and the switch to fullscreen runs 50 ms
                // later on the icon's message queue.
                ivRotation.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myJzvdStd.gotoFullscreen();
                    }
                },50L);
            }
        });
        // Only a double click does anything. It calls the adapter's double-click listener, so that
        // listener must be set on the adapter or the call throws a NullPointerException.
        myJzvdStd.setMyClickCallBack(new VideosJzvdStd.MyClickCallBack() {
            @Override
            public void oneClick() {

            }

            @Override
            public void doubleClick() {
                ((ScrollVideoAdapter) adapter).getOnDoubleClickListerner().OnClick();
            }

            @Override
            public void showError() {

            }

            @Override
            public void goneError() {

            }
        });
        List<PostCommentModel> models = model.getCommentModels();
        // Both steps must run before the new comments are queued. Otherwise an earlier post's
        // delayed load, or its on-screen items, would appear over this post.
        handler.removeCallbacksAndMessages(null);
        barrageView.removeAllViews();
        // Posts with null or empty comment lists add nothing; barrage items and pending posts from
        // an earlier bind are cleared above.
        if (models != null && !ArrayUtil.isEmpty(models)) {
            updateDanmuByChatMsg(models);
        }


    }

    /**
     * Binds only the comment text into mContent.
     */
    class ViewHolder extends BarrageAdapter.BarrageViewHolder<BarrageData> {

        private TextView mContent;

        private SuperButton superButton;

        public ViewHolder(final View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content);
            superButton = itemView.findViewById(R.id.sb_content);
        }

        @Override
        protected void onBind(final BarrageData data) {
            mContent.setText(data.getContent());
        }
    }

    /**
     * Waits 500 ms on the shared handler, then wraps each comment's content in a BarrageData with
     * both extra values 0 and adds it, skipping any comment whose text equals the fixed
     * deleted-comment marker. For example, three comments with one marker give two barrage items.
     * A rebind within those 500 ms cancels the whole batch. A comment with null content would
     * throw at the equals call.
     */
    public void updateDanmuByChatMsg(final List<PostCommentModel> entities) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (final PostCommentModel model : entities) {
                    BarrageData barrageData = new BarrageData(model.getContent(), 0, 0);


                    if (!barrageData.getContent().equals("评论已被删除")) {
                        mAdapter.add(barrageData); //添加一条新的数据
                    }
                }
            }
        }, 500L);

    }
}
