/*
 * Loads video posts one at a time from the main list and trims each post's content down to its
 * video part for the video view. refresh and getPostMoreList ask the main list for a single post;
 * each post found is then fetched in full by getVideoDetail, which passes 1 for refresh and 2 for
 * load-more on to showVideoView. test1 and test2 take a batch path instead, fetching ten posts and
 * then their details strictly in order. MyHttpResponseListener is a DisposableObserver that sorts
 * failures into network, API and other errors.
 */
package cn.zenribex.clzg.presenter.forum;

import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxHttpException;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class PostVideosPresenter extends PostDetailPresenter
        implements PostDetailContract.IPostVideosPresenter {

    private static String TAG = PostVideosPresenter.class.getName();
    /**
     * Keeps the constructor's view under its IPostVideosView type, which is where showVideoView is
     * declared.
     */
    private PostDetailContract.IPostVideosView mView;

    public PostVideosPresenter(PostDetailContract.IPostVideosView view) {
        super(view);
        mView = view;
        // Sets the comment type on the field inherited from PostDetailPresenter.
        mCommentType = "t";
    }

    /**
     * 获取详情
     */
    public void getVideoDetail(List<MainPostModel> postModels, final int id) {
        // Each post gets its own detail request, so the view is called once for every detail that
        // succeeds, with no fixed order between posts.
        for (MainPostModel postModel : postModels) {
            addTask(
                    HttpServiceFactory.getPostService().getDetail(postModel.getId()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new OnRxHttpResponseListener<PostModel>() {
                                @Override
                                public void onResponse(PostModel detail, String msg) {
                                    List<PostContentModel> models = detail.getPostContentModels();
                                    List<PostContentModel> contentModels = detail.getPostContentModels();
                                    if (!ArrayUtil.isEmpty(models)) {
                                        // A post with one content item is shown as is; with more
                                        // than one, only the first item that has a video URL is
                                        // kept. For example, text, video A, video B becomes just
                                        // video A, and a post with no video at all ends up with an
                                        // empty list.
                                        if (models.size() > 1) {
                                            List<PostContentModel> mList = new ArrayList<>();
                                            for (int i = 0; i < models.size(); i++) {
                                                PostContentModel contentModel = models.get(i);
                                                if (!TextUtils.isEmpty(contentModel.getVideoUrl())) {
                                                    mList.add(contentModel);
                                                    break;
                                                }
                                            }
                                            detail.setPostContentModels(mList);
                                        }
                                    }

                                    mView.showVideoView(detail, id);
                                }

                                @Override
                                public void onErrorResponse(String msg, boolean isNetWorkError, int status) {

                                }
                            }));
        }
    }

    /**
     * Exchanges the elements at i and j in place using get and set.
     */
    private static <E> void swap(List<E> a, int i, int j) {
        E tmp = a.get(i);
        a.set(i, a.get(j));
        a.set(j, tmp);
    }


    public void test2(List<MainPostModel> postModels) {
        final List<PostModel> postModelList = new ArrayList<>();
        // concatMap waits for each detail request to finish before starting the next, so responses
        // stay in the order of the input posts.
        Observable<HttpResponse<PostModel>> observable = Observable.fromIterable(postModels).map(new Function<MainPostModel, Long>() {
            @Override
            public Long apply(MainPostModel postModel) throws Exception {
                return postModel.getId();
            }
        }).concatMap(postId -> {
            return HttpServiceFactory.getPostService()
                    .getDetail(postId)
                    .compose(RxSchedulers.normalSchedulers());
        }).observeOn(AndroidSchedulers.mainThread());

        // toList delivers all responses together once every request has finished; a single failed
        // request fails the whole list and reaches onError, which does nothing.
        observable.toList().subscribeWith(new SingleObserver<List<HttpResponse<PostModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<HttpResponse<PostModel>> httpResponses) {
                List<PostModel> mList = new ArrayList<>();
                List<PostContentModel> postContentModelList = new ArrayList<>();
                // Logs each post's title, and for each content item with a video URL adds that
                // item to postContentModelList, sets that list as the post's content and adds the
                // post to mList.
                for (int i = 0; i < httpResponses.size(); i++) {
                    Log.e("TAG", httpResponses.get(i).getData().getTitle());
                    List<PostContentModel> models = httpResponses.get(i).getData().getPostContentModels();
                    if (!ArrayUtil.isEmpty(models)) {
                        for (PostContentModel postContentModel : models) {
                            if (!TextUtils.isEmpty(postContentModel.getVideoUrl())) {
                                postContentModelList.add(postContentModel);
                                PostModel postModel = httpResponses.get(i).getData();
                                postModel.setPostContentModels(postContentModelList);
                                mList.add(postModel);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    /**
     * Asks the same list as getPostMoreList but with limit 10, then passes the posts to test2
     * instead of getVideoDetail.
     */
    public void test1(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab_id", 9);
        params.put("id", id);
        params.put("is_tab", 1);
        params.put("type", 2);
        params.put("limit", 10);
        addTask(HttpServiceFactory.getPostService().getMainList(params)
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel mainModel, String msg) {
                        if (mainModel != null && !ArrayUtil.isEmpty(mainModel.getPostModels())) {
                            test2(mainModel.getPostModels());
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int status) {
                    }
                }));
    }

    @Override
    public void getPostMoreList(long id) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("tab_id", 9);
        params.put("id", id);
        params.put("is_tab", 1);
        params.put("type", 2);
        // limit 1 asks for one post past id; type 2 marks the request as load-more, per the note
        // in refresh.
        params.put("limit", 1);

        addTask(
                HttpServiceFactory.getPostService().getMainList(params)
                        .observeOn(Schedulers.io())
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                            @Override
                            public void onResponse(MainModel mainModel, String msg) {
                                // An empty or missing post list ends the request silently, and
                                // failures are ignored as well.
                                if (mainModel != null && !ArrayUtil.isEmpty(mainModel.getPostModels())) {
                                    getVideoDetail(mainModel.getPostModels(), 2);
                                }
                            }

                            @Override
                            public void onErrorResponse(String msg, boolean isNetWorkError, int status) {

                            }
                        })
        );
    }

    @Override
    public void refresh(long id) {
        Map<String, Object> params;
        params = new HashMap<>();

        params.put("tab_id", 9);
        params.put("is_tab", 1);
        //type 1 下拉刷新 2加载更多
        params.put("type", 1);
        params.put("id", id);
        params.put("limit", 1);

        // The progress view is hidden when the request succeeds or fails.
        view.showProgress(true);
        addTask(
                HttpServiceFactory.getPostService().getMainList(params)
                        .observeOn(Schedulers.io())
                        .compose(RxSchedulers.normalSchedulers())
                        .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                            @Override
                            public void onResponse(MainModel mainModel, String msg) {
                                view.showProgress(false);
                                if (mainModel != null && !ArrayUtil.isEmpty(mainModel.getPostModels())) {
                                    getVideoDetail(mainModel.getPostModels(), 1);
                                }
                            }

                            @Override
                            public void onErrorResponse(String msg, boolean isNetWorkError, int status) {
                                view.showProgress(false);
                            }
                        })
        );
    }

    /**
     * Unlike the shared response listener, this class routes failures through a final onError of
     * its own; subclasses supply onResponse and onErrorResponse.
     */
    public abstract class MyHttpResponseListener<T extends PostModel>
            extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {

        @Override
        public final void onError(Throwable t) {
            if (t instanceof HttpException) {//网络错误
                HttpException httpException = (HttpException) t;
                // An HTTP failure goes to onErrorResponse with the text built from the error
                // response, network flag false and status 0.
                onErrorResponse(OnHttpResponseListener.onError(httpException.response()), false, 0);
            } else if (t instanceof RxHttpException) {//Api错误
                RxHttpException exception = (RxHttpException) t;
                HttpResponse response = exception.response();
                int status = response.getStatus();
                // A nonzero API status is passed to onResponse with null data and the server
                // message, while status 0 goes to onErrorResponse with the response data
                // serialized as JSON.
                if (status != 0) {
                    onResponse(null, response.getMsg());
                } else {
                    onErrorResponse(new Gson().toJson(response.getData()), false, status);
                }
            } else {//服务器错误
                // Any other throwable is reported with status -1.
                onErrorResponse(OnHttpResponseListener.getErrorString(t), false, -1);
            }
            Log.w("OnRxHttpRespListener", "", t);
        }

        @Override
        public final void onNext(HttpResponse<T> tResponse) {
            // onNext checks the error code but passes nothing on, so subclasses never get
            // successful data through this listener.
            if (tResponse.getError() != 0 && tResponse.getError() != 2000) {
                tResponse.getError();
            }
        }

        @Override
        public final void onComplete() {
        }
    }

}
