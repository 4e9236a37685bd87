/*
 * Starts a live broadcast in two stages. A cover given as a local file is first uploaded to OSS,
 * and its returned URL is used in place of the path. Then getLiveData posts the title, cover,
 * type, related id and landscape flag to the promotion service. The resulting LiveDetails go to
 * StartLiveSettingActivity.showStartData. Each path that ends the flow hides the progress shown at
 * the start: upload failure, request error and request success.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.anchor.prepare.StartLiveSettingActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.oss.OSSService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class StartLivePresenter extends BasePresenter {
    private StartLiveSettingActivity activity;

    public StartLivePresenter(IBaseView view) {
        super(view);
        // The cast requires the view to be a StartLiveSettingActivity, or construction throws
        // ClassCastException.
        activity = (StartLiveSettingActivity) view;
    }

    /**
     * Progress is shown first and hidden by the start request's response or a failed cover
     * upload; a local cover path means the upload must succeed before the live request is made.
     */
    public void startLive(String title, String coverPath, int liveType, String relatedId, int istransverse) {
        view.showProgress(true);
        if (!TextUtils.isEmpty(coverPath) && !coverPath.startsWith("http")) {
            OSSService.getInstance(activity, new STSGetter())
                    .asyncPutImage(new CommentImageModel(coverPath).toUploadModel(), new OSSService.OnUploadListener() {
                        @Override
                        public void onProgress(String objectKey, String path, long currentSize, long totalSize) {
                            Log.e("====", "progress:" + currentSize + "/" + totalSize);
                        }

                        @Override
                        public void onSuccess(String objectKey, String url) {
                            // The uploaded URL replaces the local path. This way the server only
                            // ever receives a remote cover address.
                            getLiveData(title, url, liveType, relatedId, istransverse);
                        }

                        @Override
                        public void onFailure(String error) {
                            // Progress is hidden here because no start request is made after a
                            // failed upload.
                            view.showProgress(false);
                            ToastUtils.showLongToast(activity, "封面上传失败");
                        }
                    });
        } else {
            // With no cover path the upload is skipped and the request goes out without a cover;
            // a stored cover's URL goes out as it is.
            getLiveData(title, coverPath, liveType, relatedId, istransverse);
        }
    }

    private void getLiveData(String title, String cover, int liveType, String relatedId, int istransverse) {

        // The capacity of 5 matches the most keys this map can hold.
        Map<String, Object> args = new HashMap<>(5);
        args.put("title", title);
        // An empty or null cover is left out of the request entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(cover)) {
            args.put("cover", cover);
        }
        // A missing related id is omitted in the same way. The server then receives only title,
        // type and orientation.
        if (!TextUtils.isEmpty(relatedId)){
            args.put("related", relatedId);
        }
        args.put("live_type",liveType);
        args.put("is_landscape",istransverse);
        Disposable disposable = HttpServiceFactory.getPromotionService().getStartLiveMode(args)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<LiveDetails>() {
                    @Override
                    public void onResponse(LiveDetails response, String msg) {
                        // Progress is hidden before the data is passed on, so showStartData runs
                        // with the indicator already dismissed.
                        view.showProgress(false);
                        activity.showStartData(response);
                    }


                    @Override
                    public void onErrorResponse(String code, boolean isMock, int responseIntCode) {
                        view.showProgress(false);
                    }
                });
        // The request's subscription is handed to addTask, like the one in LiveNetPresenter.
        addTask(disposable);

    }


}
