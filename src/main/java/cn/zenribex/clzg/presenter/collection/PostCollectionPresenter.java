/*
 * Presenter for the collection post screen. It uploads images through OSSService and sends create
 * and edit requests through the collection HTTP service, using the same flow as the edit presenter
 * without detail loading or relation deletion. Each method shows progress first and hides it in
 * every completion and error callback. HTTP calls are registered with addTask and use
 * RxSchedulers.normalSchedulers(). Publish errors are swallowed apart from hiding progress, while
 * edit errors are only logged.
 */
package cn.zenribex.clzg.presenter.collection;

import android.content.Context;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.oss.OSSService;
import cn.zenribex.oss.model.UploadModel;

import java.util.Map;

public class PostCollectionPresenter extends BasePresenter<PostCollectionContract.IPostCollectionView>
        implements PostCollectionContract.IPostCollectionPresenter {
    /**
     * Set once in the constructor and used only by uploadImage.
     */
    private OSSService mOssService;

    public PostCollectionPresenter(PostCollectionContract.IPostCollectionView postCollectionView, Context context) {
        super(postCollectionView);
        mOssService = OSSService.getInstance(context, new STSGetter());
    }

    @Override
    public void uploadImage(String url) {
        // Progress is hidden in both upload callbacks; the view learns the outcome through
        // uploadImageEnd.
        view.showProgress(true);
        // The upload name comes from FileUtils.getUploadFileName applied to the same path passed
        // as the source.
        UploadModel model = new UploadModel(FileUtils.getUploadFileName(url),url);
        mOssService.asyncPutImage(model, new OSSService.OnUploadListener() {
            // Empty, so the view's uploadImageProgress is never driven from here.
            @Override
            public void onProgress(String s, String s1, long l, long l1) {

            }

            @Override
            public void onSuccess(String s, String s1) {
                // Success reaches uploadImageEnd with true and the returned URL.
                view.uploadImageEnd(true, s1);
                view.showProgress(false);
            }

            @Override
            public void onFailure(String s) {
                // The failure message from OSSService is dropped.
                view.uploadImageEnd(false, null);
                view.showProgress(false);
            }
        });
    }

    @Override
    public void publishCollection(Map<String, Object> map) {
        view.showProgress(true);
        // The caller's map is forwarded as-is; this presenter adds no fields.
        addTask(HttpServiceFactory.getCollectionService()
                .postCollection(map)
                .compose(RxSchedulers.<CollectionDetails>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<CollectionDetails>() {
                    @Override
                    public void onResponse(CollectionDetails collectionDetails, String s) {
                        view.showProgress(false);
                        // With a null body, progress is hidden but the view receives neither
                        // success nor error.
                        if (collectionDetails!=null)
                            view.showSuccess(collectionDetails,s);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        // The error message and code are discarded; the view only sees progress
                        // hidden.
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void editCollection(long id, Map<String, Object> map) {
        view.showProgress(true);
        // Same request as the edit presenter's editCollection, but errors are not forwarded to the
        // view.
        addTask(HttpServiceFactory.getCollectionService()
                .editCollection(id,map)
                .compose(RxSchedulers.<CollectionDetails>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<CollectionDetails>() {
                    @Override
                    public void onResponse(CollectionDetails collectionDetails, String s) {
                        view.showProgress(false);
                        if (collectionDetails!=null)
                            view.showSuccess(collectionDetails,s);
                        Log.e("TAG",s);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        view.showProgress(false);
                        // Only logged; unlike the edit presenter, no showEditError call is made.
                        Log.e("TAG",s+"---"+b+"---"+i);
                    }
                }));
    }
}
