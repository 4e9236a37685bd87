/*
 * Drives two card screens: it loads the list of card background types, and it builds a card from a
 * cover image and text fields. A local cover image is first uploaded to OSS, and the returned path
 * is then sent with the other fields to request the card. Which screen the presenter serves is
 * fixed in the constructor, and each public method uses only one of the two screen fields.
 */
package cn.zenribex.clzg.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CardDataNew;
import cn.zenribex.clzg.model.CardTypeModel;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.clzg.ui.picture.CardActivity;
import cn.zenribex.clzg.ui.picture.CardGuanduActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.oss.OSSService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPresenter extends BasePresenter {
    private CardActivity cardActivity;
    private CardGuanduActivity activity;

    /**
     * A CardActivity view is stored in cardActivity; any other view is cast to CardGuanduActivity,
     * so a view of a third type makes this cast throw.
     */
    public CardPresenter(IBaseView view) {
        super(view);
        if (view instanceof CardActivity)
            cardActivity = (CardActivity) view;
        else
            activity = (CardGuanduActivity) view;

    }

    /**
     * Uses the CardGuanduActivity field, so it needs a presenter built with that view.
     */
    public void getCardBgList() {
        activity.showProgress(true);
        addTask(HttpServiceFactory.getCardService().getCardType()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<CardTypeModel>>() {
                    @Override
                    public void onResponse(List<CardTypeModel> result, String message) {
                        activity.showProgress(false);
                        activity.showData(result);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        activity.showProgress(false);

                    }
                }));

    }

    public void getNetCard(int tplId, String cover, String openTypeId, String openTypeVar, String title, String summary, String url, String author) {
        cardActivity.showProgress(true);
        // Three cases. A non-empty cover without an "http" prefix is uploaded first, and the
        // upload path is used. An "http" cover is used as is. An empty cover only hides progress,
        // and no card request is made.
        if (!TextUtils.isEmpty(cover) && !cover.startsWith("http")) {
            OSSService ossService = OSSService.getInstance(cardActivity, new STSGetter());
            CommentImageModel imageModel = new CommentImageModel(cover);
            ossService.asyncPutImage(imageModel.toUploadModel(), new OSSService.OnUploadListener() {
                @Override
                public void onProgress(String bucket, String objectKey, long currentSize, long totalSize) {
                    Log.e("====", "progress:" + currentSize + "/" + totalSize);
                }

                @Override
                public void onSuccess(String bucket, String path) {
                    // The path returned by OSS replaces the local cover, so the card request
                    // always carries a remote address.
                    startMakeCard(tplId, path, openTypeId, openTypeVar, title, summary, url, author);

                }

                @Override
                public void onFailure(String msg) {
                    cardActivity.showProgress(false);
                    ToastUtils.showLongToast(cardActivity, "图片上传失败");
                }
            });
        } else if(!TextUtils.isEmpty(cover) && cover.startsWith("http")){
            startMakeCard(tplId, cover, openTypeId, openTypeVar, title, summary, url, author);

        } else {
            cardActivity.showProgress(false);
        }

    }

    private void startMakeCard(int tplId, String cover, String openTypeId, String openTypeVar, String title, String summary, String url, String authorId) {
        Map<String, Object> params = new HashMap<>();
        // Each field is added only when set: tplId when non-zero, and strings when non-empty.
        if (tplId != 0)
            params.put("tplid", tplId);
        if (!TextUtils.isEmpty(cover))
            params.put("cover", cover);

        if (!TextUtils.isEmpty(openTypeId))
            params.put("open_type_id", openTypeId);

        if (!TextUtils.isEmpty(openTypeVar))
            params.put("open_type_var", openTypeVar);

        if (!TextUtils.isEmpty(title))
            params.put("title", title);

        // The summary is left out when it equals the title. For example, title "A" and summary "A"
        // send only title.
        if (!TextUtils.isEmpty(summary)&&!summary.equals(title))
            params.put("summary", summary);

        if (!TextUtils.isEmpty(url))
            params.put("url", url);

        if (!TextUtils.isEmpty(authorId))
            params.put("author", authorId);
        addTask(HttpServiceFactory.getCardService().getCardUrl(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<CardDataNew>() {
                    @Override
                    public void onResponse(CardDataNew result, String message) {
                        cardActivity.showProgress(false);
                        cardActivity.showData(result);

                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        cardActivity.showProgress(false);
                    }
                }));
    }
}
