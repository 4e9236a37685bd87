/*
 * Binds one content block of a post detail list: the first row also carries the post header
 * (title, publish time, read count, hot/good badge and marker image). Every row then shows its
 * text, either as a TextView with clickable links or, when the text holds image HTML, in a
 * WebView. Below the text sits one media area, which shows the block's image, else its video, else
 * a static map of its coordinate. Image and map choices each install their own click action:
 * images open a swipeable viewer built from every image and video block in the adapter, and maps
 * open navigation. Post-level data comes from the adapter's shared PostModel, read again on each
 * bind. A video's fullscreen button is shown or hidden after a rotation check run in the
 * background.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.PostDetailAdapter;
import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.model.preview.VideoPreview;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.ui.promotion.MapNavigationActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.FileTools;
import cn.zenribex.clzg.utils.TextViewOpenUrlUtils;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.clzg.widget.VideosJzvdStd;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostDetailPicsHolder extends BaseViewHolder {

    private WebView webContext;
    private TextView tvTitle, tvData, tvReads;
    public ImageView ivHot;
    private LinearLayout llTop;
    private TextView wvContext;
    private FrameLayout flPic;
    /**
     * The video player used for video blocks; imageView below shows pictures and map snapshots,
     * and onBind swaps the two by visibility.
     */
    public JzvdStd image;
    public ImageView imageView;
    /**
     * Both model and myAdapter are replaced on every bind, and the click listeners read them at
     * click time, so a click uses whatever the latest bind stored.
     */
    private PostModel model;
    private PostDetailAdapter myAdapter;
    public ImageView ivMarker;

    public PostDetailPicsHolder(View itemView) {
        super(itemView);
        webContext = (WebView) itemView.findViewById(R.id.web_context);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvData = (TextView) itemView.findViewById(R.id.tv_time);
        tvReads = (TextView) itemView.findViewById(R.id.tv_read_num);
        ivHot = (ImageView) itemView.findViewById(R.id.iv_hot);
        llTop = itemView.findViewById(R.id.ll_top);
        wvContext = (TextView) itemView.findViewById(R.id.wb_context);
        flPic = (FrameLayout) itemView.findViewById(R.id.fl_pic);
        if (this.image == null) {
            this.image = itemView.findViewById(R.id.image);
        }
        if (this.imageView == null) {
            this.imageView = itemView.findViewById(R.id.images);
        }
        ivMarker = itemView.findViewById(R.id.iv_marker);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        PostDetailAdapter myAdapter = (PostDetailAdapter) adapter;
        this.myAdapter = myAdapter;

        // Rows are PostContentModel blocks, while post-wide values such as time, read count and
        // share data come from the adapter's PostModel, not from the block.
        PostContentModel mPostContentModel = (PostContentModel) adapter.getItem(position);
        model = ((PostDetailAdapter) adapter).getModel();
        // Only the first row shows the header; both branches set visibility explicitly because a
        // recycled holder keeps the state of the row it showed before.
        if (position == 0) {
            llTop.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mPostContentModel.getCardTitle());
            String time = TimeUtil.getTimeStr(model.getPub_time());
            tvData.setText(time);
            tvReads.setText(model.getRead_num() + "阅读");

            // Hot takes precedence over good: a post with both flags at 1 shows the hot icon.
            if (model.getIsHot() == 1) {
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.ic_post_hot);
            } else if (model.getIsGood() == 1) {
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.ic_post_new);
            }else {
                ivHot.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getMarker_img())) {
                ivMarker.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(model.getMarker_img(), ivMarker);
            } else {
                ivMarker.setVisibility(View.GONE);
            }
        } else {
            tvTitle.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
        }
        // The TextView's visibility starts from whether the block has text and the WebView starts
        // hidden; the branch below then decides which of the two shows it.
        wvContext.setVisibility(TextUtils.isEmpty(mPostContentModel.getContentText()) ? View.GONE : View.VISIBLE);
        webContext.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mPostContentModel.getContentText())) {
            // Plain substring test, not parsing: text containing img, src and http (which every
            // https link also contains) is treated as HTML with remote images and rendered in the
            // WebView; any other text becomes clickable spans in the TextView.
            if (mPostContentModel.getContentText().contains("img") && mPostContentModel.getContentText().contains("src") && (mPostContentModel.getContentText().contains("http") || mPostContentModel.getContentText().contains("https"))) {
                Log.e("TAG", mPostContentModel.getContentText());
                wvContext.setVisibility(View.GONE);
                webContext.setVisibility(View.VISIBLE);
                webContext.setWebViewClient(getWebViewClient());
                // The markup is rewritten by Utils.getNewContent and loaded with no base URL;
                // links the page tries to follow go through the client set just above.
                webContext.loadDataWithBaseURL(null, Utils.getNewContent(mPostContentModel.getContentText()), "text/html", "UTF-8", null);
                webContext.setWebChromeClient(new WebChromeClient() {//解决宽高中有内容大于web的问题
                    // A new client is created on every bind, so this flag starts false for each
                    // load.
                    private boolean isCompleted = false;
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);

                        // When progress reaches 100 the height is switched to wrap content and a
                        // layout is requested, so the view grows to the loaded page; the flag
                        // limits this to the first 100 report in a row, and any lower report
                        // clears it.
                        if (newProgress >= 100 && !isCompleted){
                            isCompleted = true;
                            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            view.requestLayout();
                        }else {
                            isCompleted = false;
                        }

                    }

                });


            } else {
                wvContext.setVisibility(View.VISIBLE);
                webContext.setVisibility(View.GONE);
                TextViewOpenUrlUtils mUtils = new TextViewOpenUrlUtils(mPostContentModel.getContentText(), wvContext);
                wvContext.setText(mUtils.getClickableHtml());
                wvContext.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        // A block with only a video id may have a local file: the path stored in preferences under
        // that id is used as both video URL and cover when the file exists. It is written back
        // into the model, so later binds of the same block skip this lookup.
        if (TextUtils.isEmpty(mPostContentModel.getVideoUrl()) && !TextUtils.isEmpty(mPostContentModel.getVideoId())) {
            String path = ShareClzgPreferences.getInstance().getString(mPostContentModel.getVideoId(), "");
            if (FileTools.isExists(path)) {
                mPostContentModel.setVideoUrl(path);
                mPostContentModel.setVideoCover(path);
            }
        }

        // Media priority is image, then video, then coordinate. The area hides when there is no
        // image, no cover and no coordinate; a block with a cover but no video URL and no
        // coordinate reaches the last else and hides too.
        if (TextUtils.isEmpty(mPostContentModel.getContentImg()) && TextUtils.isEmpty(mPostContentModel.getVideoCover()) && mPostContentModel.getCoordinate() == null) {
            flPic.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mPostContentModel.getContentImg())) {
                flPic.setVisibility(View.VISIBLE);
                RequestOptions options;
                onclicToPicList(flPic, position);
                this.image.setVisibility(View.GONE);
                this.imageView.setVisibility(View.VISIBLE);
                // Defaults turn off both caches; the request below sets disk caching to ALL, which
                // replaces the default NONE, while skipping the memory cache still applies from
                // the defaults.
                options = new RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                // Names ending in gif go through ImageLoader at the view's current width and
                // height; any other image loads as a bitmap at its original size.
                if (mPostContentModel.getContentImg().endsWith("gif")) {
                    ImageLoader.loadImage(mPostContentModel.getContentImg(), this.imageView, this.imageView.getWidth(),
                            this.imageView.getHeight());
                } else {
                    Glide.with(this.image).setDefaultRequestOptions(options).asBitmap().load(mPostContentModel.getContentImg()).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(this.imageView);
                }
            } else if (!TextUtils.isEmpty(mPostContentModel.getVideoUrl())) {
                // Reports this row's position to the adapter, then swaps the picture view for the
                // player, with its poster fitted inside and its bottom control bar hidden.
                myAdapter.setVideoPostion(position);
                flPic.setVisibility(View.VISIBLE);
                this.imageView.setVisibility(View.GONE);
                this.image.setVisibility(View.VISIBLE);
                this.image.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.loadImage(mPostContentModel.getVideoCover(), this.image.posterImageView, R.drawable.ic_clzg_default_image);
                this.image.bottomContainer.setVisibility(View.GONE);
                this.image.setUp(mPostContentModel.getVideoUrl(), "");
                // The show-menu flag is set on the model itself, so it stays set beyond this bind.
                mPostContentModel.setIsShowMenu(true);

                View viewById2 = this.image.findViewById(R.id.fullscreen);
                // Whether the fullscreen button shows is decided asynchronously from the video
                // URL.
                setRotation(viewById2,mPostContentModel);
            } else if (mPostContentModel.getCoordinate() != null) {
                flPic.setVisibility(View.VISIBLE);
                this.image.setVisibility(View.GONE);
                this.imageView.setVisibility(View.VISIBLE);
                // The snapshot URL is built from the coordinate, and tapping opens navigation to
                // the same point.
                ImageLoader.loadImage(getLaction(mPostContentModel.getCoordinate()), this.imageView);
                onclicToLaction(flPic, mPostContentModel);
            } else {
                flPic.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The page's http and https links are handed to AppUtils.startOpenTypeProxy, and any other
     * scheme loads inside the same WebView; returning true in both cases stops the WebView from
     * also handling the URL on its own.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    //处理http和https开头的url
                    AppUtils.startOpenTypeProxy(view.getContext(), url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }

    /**
     * The viewer list is built at click time from the adapter's current data, in list order. Each
     * block with an image yields an ImagePreview carrying post-level author, share code, open
     * target and title; each other block with a video yields a VideoPreview with no share data;
     * text-only blocks yield nothing.
     */
    private void onclicToPicList(View view, final int postion) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MediaPreview> mediaPreviews = new ArrayList<>();

                List<PostContentModel> data = (List<PostContentModel>) myAdapter.getData();
                // the viewer opens at the preview made from the clicked block
                int index = 0;
                for (PostContentModel m : data) {
                    // Identity comparison with the clicked item. Example: blocks [text, image A,
                    // video, image B] and a click on image B at position 3: previews for A and the
                    // video already exist, so index becomes 2, and B is then added at index 2.
                    if (m == myAdapter.getItem(postion)) {
                        index = mediaPreviews.size();
                    }
                    if (!TextUtils.isEmpty(m.getContentImg())) {
                        // The caption is the block's text, falling back to the card title when the
                        // block has none.
                        ImagePreview imagePreview = new ImagePreview(m.getContentImg(), !TextUtils.isEmpty(m.getContentText()) ? m.getContentText() : m.getCardTitle());
                        imagePreview.setAuthorModel(model.getMemberModel());
                        imagePreview.setShareErCodeText(model.getShare_qr_url());
                        imagePreview.setOpenId(model.getOpen_type_id());
                        imagePreview.setOpenVar(model.getOpen_type_var());
                        imagePreview.setTitle(model.getTitle());
                        mediaPreviews.add(imagePreview);
                    } else {
                        if (!TextUtils.isEmpty(m.getVideoUrl())) {
                            VideoPreview videoPreview = new VideoPreview(m.getVideoUrl(), m.getVideoCover(), m.getContentText());
                            videoPreview.setShare(null);
                            mediaPreviews.add(videoPreview);
                        }
                    }
                }
                PostContentModel item = myAdapter.getItem(postion);
                Map<String, Object> map = CountlyConstants.getDummyMap();
                if (!TextUtils.isEmpty(item.getContentImg())) {
                    map.put("image",item.getContentImg());
                } else {
                    map.put("video",item.getVideoUrl());
                }
                CountlyConstants.recordEvent("clzg_article_section_click", CountlyConstants.getBaseMap(), 1);

                // Opens the viewer with the collected previews, starting at index.
                getContext().startActivity(PicturesActivity.newIntent(getContext(), mediaPreviews, index));
            }
        });
    }

    /**
     * The coordinate is read at click time from the block passed in, and its latitude and
     * longitude are copied into a new LatLngAddress for the navigation screen.
     */
    private void onclicToLaction(View view, final PostContentModel model) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLngAddress latLngAddress = new LatLngAddress(model.getCoordinate().getLatitude(), model.getCoordinate().getLongitude());

                getContext().startActivity(MapNavigationActivity.newIntent(getContext(), latLngAddress));
            }
        });
    }

    /**
     * 返回百度静态地图图片地址
     */
    private String getLaction(LatLngAddress address) {
        StringBuilder imageUrl = new StringBuilder();
        imageUrl.append("https://api.map.baidu.com/staticimage/v2?");
        imageUrl.append("ak=YOUR_BAIDU_MAP_AK");
        imageUrl.append("&mcode=666666");
        // A fixed 500 by 500 image at zoom level 18.
        imageUrl.append("&width=500&height=500&zoom=18");
        imageUrl.append("&markerStyles=-1,http://api.map.baidu.com/images/marker_red.png,-1,23,25");
        // Longitude comes first: a point at latitude 31.2, longitude 121.5 gives
        // center=121.5,31.2, and the marker is placed on the same point.
        imageUrl.append("&center=").append(address.getLongitude()).append(",").append(address.getLatitude());
        imageUrl.append("&markers=").append(address.getLongitude()).append(",").append(address.getLatitude());
        return imageUrl.toString();
    }

    /**
     * Sizes the poster to the full screen width in pixels with wrap-content height by giving the
     * poster view the player's own LayoutParams object, so player and poster then share one
     * instance.
     */
    private void setVideoPic(VideosJzvdStd image) {
        FrameLayout.LayoutParams video_layout = (FrameLayout.LayoutParams) image.getLayoutParams();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        video_layout.width = width;
        video_layout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        image.posterImageView.setLayoutParams(video_layout);
    }

    /**
     * FileTools.showRotaion runs on an io thread (subscribeOn applies wherever it sits in the
     * chain), and its result is delivered on the main thread, where true shows the button and
     * false hides it; on an error the button keeps its previous visibility.
     */
    private void setRotation(View viewById2,final PostContentModel item) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(FileTools.showRotaion(item.getVideoUrl()));
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        viewById2.setVisibility(aBoolean ?View.VISIBLE: View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
