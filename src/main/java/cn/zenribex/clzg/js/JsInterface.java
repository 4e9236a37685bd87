/*
 * Bridge object exposed to page JavaScript. Its @JavascriptInterface methods let the page read
 * post content, format times and image paths, report its height and open native screens. It holds
 * the host Activity through a WeakReference and registers as a lifecycle observer; on ON_DESTROY
 * it cancels pending Handler work and drops that reference, after which each method that needs the
 * Activity returns without acting. setData must run before openImage or getData can return
 * anything, because it builds the media preview list that openImage searches. Subclasses supply
 * share data for video and audio previews by overriding createShareData.
 */
package cn.zenribex.clzg.js;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import cn.zenribex.clzg.model.LatLngAddress;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.model.preview.VideoPreview;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.ui.promotion.MapNavigationActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JsInterface implements LifecycleObserver {

    /**
     * Weak, so the bridge the WebView keeps does not hold a destroyed Activity in memory;
     * onDestroy clears it and sets it to null.
     */
    private WeakReference<Activity> weakReference;
    /**
     * Previews built from mContents in order, only for items that have an image, video or audio;
     * PicturesActivity receives the whole list plus a start index.
     */
    private ArrayList<MediaPreview> mPictureData;
    private List<PostContentModel> mContents;
    private MemberModel memberModel;
    private String shareCode;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object; fetchHeight
     * uses it to move work off the WebView thread that delivers JavaScript calls.
     */
    private Handler mHandler = new Handler();

    /**
     * Package-private, so only classes in this package construct it. Without the observer
     * registration onDestroy never runs, so an Activity that is not a LifecycleOwner gets no
     * cleanup.
     */
    JsInterface(Activity activity) {
        weakReference = new WeakReference<>(activity);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    public void setData(List<PostContentModel> models, MemberModel memberModel, String shareCode) {
        this.memberModel = memberModel;
        this.mContents = models;
        this.shareCode = shareCode;
        if (mPictureData == null) {
            mPictureData = new ArrayList<>();
        }
        // The list is cleared rather than replaced, so a repeated setData call replaces the
        // previous previews instead of appending to them.
        mPictureData.clear();
        if (models != null) {

            // Each item yields at most one preview, chosen by the first non-empty field among
            // image, video URL and audio URL. For example, an item with both an image and a video
            // becomes only an ImagePreview. An image caption falls back to the card title when the
            // text is empty.
            for (PostContentModel contentModel : models) {
                if (!TextUtils.isEmpty(contentModel.getContentImg())) {
                    ImagePreview imagePreview = new ImagePreview(contentModel.getContentImg(),
                            !TextUtils.isEmpty(contentModel.getContentText()) ? contentModel.getContentText() : contentModel.getCardTitle());
                    imagePreview.setAuthorModel(this.memberModel);
                    imagePreview.setShareErCodeText(this.shareCode);
                    mPictureData.add(imagePreview);
                } else if (!TextUtils.isEmpty(contentModel.getVideoUrl())) {
                    VideoPreview video = new VideoPreview(contentModel.getVideoUrl(), contentModel.getVideoCover(),
                            contentModel.getContentText());
                    // createShareData is overridable and is called once per video or audio item;
                    // here it returns null, and PostJsInterface builds share data from its post.
                    video.setShare(createShareData());
                    mPictureData.add(video);

                } else if (!TextUtils.isEmpty(contentModel.getAudiourl())) {
                    VideoPreview audio = new VideoPreview(contentModel.getAudiourl(), contentModel.getVideoCover(),
                            contentModel.getContentText());
                    audio.setShare(createShareData());
                    mPictureData.add(audio);
                }
            }
            mPictureData.trimToSize();
        }
    }

    private Activity getActivity() {
        return (weakReference == null) ? null : weakReference.get();
    }

    @JavascriptInterface
    public void openImage(String url) {
        Activity activity = getActivity();
        if (activity != null && !ArrayUtil.isEmpty(mPictureData)) {
            // indexOf compares entries with equals against a probe built from the URL alone. The
            // instanceof check rejects a match that is not an image, and pos indexes the mixed
            // list, so PicturesActivity opens on that exact entry.
            int pos = mPictureData.indexOf(new ImagePreview(url, null));
            if (pos >= 0 && mPictureData.get(pos) instanceof ImagePreview) {
                activity.startActivity(PicturesActivity.newIntent(activity, mPictureData, pos));
            }
        }
    }

    @JavascriptInterface
    public String getData() {
        // Returns null, not an empty JSON array, when the contents are null or empty.
        return ArrayUtil.isEmpty(mContents) ? null : JsonUtil.bean2Json(mContents);
    }

    @JavascriptInterface
    public String timeConverter(String milliSecond) {
        return TimeUtil.getTimeStr(milliSecond);
    }

    @JavascriptInterface
    public String getImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            // Only paths starting with upload/ or Uploads/, matched case-sensitively, get the
            // GlobalData.OOSImageBaseUrl prefix. For example, " upload/a.jpg" is trimmed and then
            // prefixed. Other non-empty URLs come back only trimmed, and null or empty input comes
            // back as given.
            if (url.startsWith("upload/") || url.startsWith("Uploads/")) {
                url = GlobalData.OOSImageBaseUrl + url;
            }
        }
        return url;
    }

    @JavascriptInterface
    public void startLoginUI() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(BaseApplication.newLoginIntent());

    }

    @JavascriptInterface
    @SingleClick
    public void startCommentUI() {
        Activity activity = getActivity();
        if (activity instanceof PostDetailActivity) {
            ((PostDetailActivity) activity).showEditComment(null);
        }
    }

    @JavascriptInterface
    public void startMapPreviewUI(String latitude, String longitude, String desc) {
        if (getActivity() == null) {
            return;
        }
        // A null or non-numeric latitude or longitude, or a failure to start the screen, lands in
        // the catch and shows a toast instead of throwing back into the page.
        try {
            LatLngAddress latLngAddress = new LatLngAddress(Double.parseDouble(latitude), Double.parseDouble(longitude),
                    desc);

            getActivity().startActivity(MapNavigationActivity.newIntent(getActivity(), latLngAddress));

        } catch (Exception e) {
            ToastUtils.showToast(getActivity(), "打开地图失败");
        }
    }

    @JavascriptInterface
    public void startUserDetailUI(String uid) {
        if (getActivity() == null) {
            return;
        }
        getActivity().startActivity(MinePageActivity.newIntent(getActivity(), uid));
    }

    @JavascriptInterface
    public void startTagDetailUI(long tagId) {
        if (getActivity() == null) {
            return;
        }
        getActivity().startActivity(TagDetailsActivity.newIntent(getActivity(), tagId));
    }


    /**
     * Debounces height reports from the page. Each call cancels pending posts and schedules a new
     * one 500 ms later, so if 800 and then 1200 arrive within 500 ms, only 1200 is applied. The
     * value is converted from dp to px with DisplayUtils.dip2px.
     */
    @JavascriptInterface
    public void fetchHeight(int height) {
        if (getActivity() == null) {
            return;
        }
        if (height <= 0) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        Activity activity = getActivity();
        if (activity instanceof PostDetailActivity) {
            // The Activity is read again inside the delayed task because it may have been
            // destroyed during the delay.
            mHandler.postDelayed(() -> {
                Activity a = getActivity();
                if (a == null) {
                    return;
                }
                ((PostDetailActivity) a).setWebViewHeight(DisplayUtils.dip2px(a, height));
            }, 500);
        }
    }

    @JavascriptInterface
    public boolean isLogin() {
        return LoginStatusUtil.isLogin();
    }

    /**
     * After this runs, getActivity returns null, so any later calls from the page do nothing, and
     * queued height updates are discarded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != weakReference) {
            weakReference.clear();
            weakReference = null;
        }
    }

    /**
     * Hook for subclasses; the null returned here leaves video and audio previews without share
     * data.
     */
    ClzgShareDialog.ShareModel createShareData() {
        return null;
    }

}
