/*
 * Sends likes, reads the list of users who liked a post, and marks content as not wanted,
 * reporting each outcome to the post praise view. Each call builds a parameter map, sends it
 * through the post service, and updates progress and content on the view when the answer arrives.
 * praisePost is not registered through addTask, while the other two requests are.
 */
package cn.zenribex.clzg.presenter.forum;

import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraisePresenter extends BasePresenter<PostDetailContract.IPostPraiseView>
        implements PostDetailContract.IPraisePresenter {

    public PraisePresenter(
            PostDetailContract.IPostPraiseView view) {
        super(view);
    }


    @Override
    public void praisePost(long model, boolean isLike) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("action", isLike ? "unlike" : "like");
        params.put("tid", model);

        // Failures are ignored, so the view keeps its old like state when the request fails.
        HttpServiceFactory.getPostService().setPostData(
                params).compose(RxSchedulers.normalSchedulers())
                .subscribe(new OnRxHttpResponseListener<Object>() {

                    @Override
                    public void onResponse(Object fansModel, String msg) {
                        view.showPraise(true, !isLike);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int status) {

                    }
                });
    }


    @Override
    public void getPraiseList(long id, long doid, int page, int type) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("id", id);
        // type 0 requests the first page with limit 20; any other type sends doid and type
        // instead, with no limit.
        if (type == 0) {
            params.put("limit", 20);
        } else {
            params.put("doid", doid);
            params.put("type", type);
        }
        addTask(
                HttpServiceFactory.getPostService().getPostLike(params)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(
                                new OnRxHttpResponseListener<List<FansModel>>() {

                                    @Override
                                    public void onResponse(List<FansModel> postModels, String msg) {
                                        // The progress view is hidden here but never shown by this
                                        // method.
                                        view.showProgress(false);
                                        // Only type 0 and type 2 reach the view; for any other
                                        // type the result is dropped after hiding the progress
                                        // view.
                                        if (type == 0) {
                                            view.showPraiseList(postModels);
                                        } else if (type == 2) {
                                            view.showMorePraiseList(postModels);
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(
                                            String msg, boolean isNetWorkError, int status) {
                                        view.showProgress(false);
                                    }
                                })
        );
    }



    @Override
    public void setMask(String id,int type) {
        // The view is checked for null here and in both callbacks.
        if (view !=null){
            view.showProgress(true);
        }
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("id", id  );
        params.put("type", type  );

        addTask(
                HttpServiceFactory.getPostService().setMask(params)
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(
                                new OnRxHttpResponseListener<Object>() {

                                    @Override
                                    public void onResponse(Object o, String msg) {
                                        if (view!=null){
                                            view.showProgress(false);
                                            // The server message is shown on the view as the
                                            // result, and it is logged as well.
                                            view.showMask(msg);
                                        }

                                        Log.e("不感兴趣",msg);
                                    }

                                    @Override
                                    public void onErrorResponse(
                                            String msg, boolean isNetWorkError, int status) {
                                        if (view!=null){
                                            view.showProgress(false);
                                        }
                                    }
                                })
        );
    }

}
