/*
 * Presenter for the collection edit screen: it uploads images through OSSService and sends the
 * create, edit, detail-load and relation-delete requests through the collection HTTP service. Each
 * public method first calls view.showProgress(true), and each completion or error callback hides
 * it again before handing results to the view. The four HTTP calls are wrapped in addTask,
 * subscribed with an OnRxHttpResponseListener, and use RxSchedulers.normalSchedulers(). The image
 * upload runs through OSSService's own listener instead of the Rx chain.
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

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the edit-screen contract, which extends the post contract with getDetail and
 * delRelation, so the view must also handle showDetail and showEditError.
 */
public class EditCollectionPresenter extends BasePresenter<PostCollectionContract.IEditCollectionView>
        implements PostCollectionContract.IEditCollectionPresenter {
    /**
     * Set once in the constructor and used only by uploadImage.
     */
    private OSSService mOssService;

    public EditCollectionPresenter(PostCollectionContract.IEditCollectionView iPostCollectionView, Context context) {
        super(iPostCollectionView);
        // A new STSGetter is passed each time a presenter is built; OSSService.getInstance decides
        // what comes back.
        mOssService = OSSService.getInstance(context, new STSGetter());
    }

    @Override
    public void uploadImage(String url) {
        view.showProgress(true);
        // The upload name is derived from the same path by FileUtils.getUploadFileName, and the
        // path itself is passed as the second argument.
        UploadModel model = new UploadModel(FileUtils.getUploadFileName(url),url);
        mOssService.asyncPutImage(model, new OSSService.OnUploadListener() {
            // Left empty, so uploadImageProgress from the contract is never called by this
            // presenter and the view only sees the start and end of an upload.
            @Override
            public void onProgress(String s, String s1, long l, long l1) {

            }

            @Override
            public void onSuccess(String s, String s1) {
                // The second callback argument is what the view receives as the uploaded image
                // URL; a failed upload reaches uploadImageEnd with false.
                view.uploadImageEnd(true, s1);
                view.showProgress(false);
                Log.e("TAG",s1);
            }

            @Override
            public void onFailure(String s) {
                // The failure message is dropped; the view gets only false and a null URL.
                view.uploadImageEnd(false, null);
                view.showProgress(false);
            }
        });
    }

    @Override
    public void publishCollection(Map<String, Object> map) {
        view.showProgress(true);
        // The request map is forwarded unchanged to postCollection, and the resulting subscription
        // is handed to addTask.
        addTask(HttpServiceFactory.getCollectionService()
                .postCollection(map)
                .compose(RxSchedulers.<CollectionDetails>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<CollectionDetails>() {
                    @Override
                    public void onResponse(CollectionDetails collectionDetails, String s) {
                        view.showProgress(false);
                        // A null body still hides progress but skips showSuccess, so the view gets
                        // no success or error signal for that case.
                        if (collectionDetails!=null)
                            view.showSuccess(collectionDetails,s);
                        Log.e("TAG",s);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        // A publish failure is only logged; the view learns nothing beyond the
                        // hidden progress indicator.
                        view.showProgress(false);
                        Log.e("TAG",s+"---"+b+"---"+i);
                    }
                }));
    }

    @Override
    public void editCollection(long id,Map<String, Object> map) {
        view.showProgress(true);
        // Same chain as publishCollection, but it targets editCollection with the collection id
        // passed separately from the field map.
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
                        // Unlike publishCollection, the int code from the error callback is passed
                        // on to the view through showEditError.
                        view.showEditError(i);
                        Log.e("TAG",s+"---"+b+"---"+i);
                    }
                }));
    }

    @Override
    public void getDetail(long id) {
        view.showProgress(true);
        // Loads the current collection through editCollectionDetails so the view can fill the edit
        // form via showDetail.
        addTask(HttpServiceFactory.getCollectionService()
                .editCollectionDetails(id)
                .compose(RxSchedulers.<CollectionDetails>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<CollectionDetails>() {
                    @Override
                    public void onResponse(CollectionDetails collectionDetails, String s) {
                        view.showProgress(false);
                        // showDetail is only called with a non-null body; a null body leaves the
                        // form untouched.
                        if (collectionDetails!=null){
                            view.showDetail(collectionDetails);
                        }
                        Log.e("TAG",s);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        view.showProgress(false);
                        Log.e("TAG",s+"---"+b+"---"+i);
                    }
                }));
    }

    @Override
    public void delRelation(int relation_id) {
        // The request body holds one entry, the relation id under the key "related_id".
        Map<String,Object> map = new HashMap<>();
        map.put("related_id",relation_id);
        view.showProgress(true);
        // The response type is Object because only completion matters here.
        addTask(HttpServiceFactory.getCollectionService().delRelation(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object o, String s) {
                        // The response body is ignored; success only hides progress, and the view
                        // gets no callback to update its list.
                        view.showProgress(false);
                        Log.e("TAG",s);
                    }

                    @Override
                    public void onErrorResponse(String s, boolean b, int i) {
                        view.showProgress(false);
                        Log.e("TAG",s+"---"+b+"---"+i);
                    }
                }));
    }
}
