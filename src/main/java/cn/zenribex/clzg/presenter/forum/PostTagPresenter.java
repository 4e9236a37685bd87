/*
 * Handles tags for a post on the tag-picking screen: loading the full tag list together with
 * recommended tags, creating a tag, and attaching chosen tags to a post. Each request shows the
 * view's progress dialog first and hides it on success or failure, then passes the result to the
 * view. initRecommendTagsData also replaces the local CursorTagModel table with the server's full
 * tag list, off the main thread, before the view sees the result. Every request is registered
 * through addTask.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CursorTagModel;
import cn.zenribex.clzg.model.PostTagResult;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostTagPresenter
        extends BasePresenter<PostTagContract.IPostTagsView>
        implements PostTagContract.IPostTagPresenter {

    public PostTagPresenter(
            PostTagContract.IPostTagsView view
    ) {
        super(view);
    }

    @Override
    public void initUsedTagsData(String tagName) {

    }

    @Override
    public void initRecommendTagsData() {
        Map<String, Object> params;
        params = new HashMap<>(0);

        view.showProgressDialog(true);
        // zip emits only once both calls have answered, and an error from either call fails the
        // whole chain, which ends in onErrorResponse and only hides the dialog.
        addTask(Observable.zip(
                HttpServiceFactory.getTagService()
                        .getPostTagAll().subscribeOn(Schedulers.io()),
                HttpServiceFactory.getTagService()
                        .getRecomendList(params),
                (tagResponse, recomendResponse) -> {
                    // Takes the tag call's error code when the recommend call's code is 0, otherwise
                    // keeps the recommend call's code, so an error from either call is kept.
                    recomendResponse.setError(recomendResponse.getError() == 0
                            ? tagResponse.getError()
                            : recomendResponse.getError()
                    );
                    // The merged result reuses the recommend response, so if it carries no data an
                    // empty PostTagResult is attached before the tag list is copied in.
                    PostTagResult tagResult = recomendResponse.getData();
                    if (tagResult == null) {
                        tagResult = new PostTagResult();
                        recomendResponse.setData(tagResult);
                    }
                    if (tagResponse.getData() != null) {
                        tagResult.setAllTags(tagResponse.getData().getAllTags());
                    }
                    return recomendResponse;
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(tagResponse -> {
                    // The cache is rewritten only when a tag list came back; a null list leaves
                    // the previously stored tags untouched.
                    if (tagResponse != null &&
                            tagResponse.getData() != null &&
                            tagResponse.getData().getAllTags() != null) {
                        ArrayList<CursorTagModel> allTags = tagResponse.getData().getAllTags();

                        // Clearing before inserting makes the table hold exactly the latest list,
                        // with no stale or duplicate rows left from earlier loads.
                        UserDaoHelper.getCursorTagModelDao().deleteAll();
                        UserDaoHelper.getCursorTagModelDao().insertInTx(allTags);
                    }
                    return tagResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<PostTagResult>() {
                    @Override
                    public void onResponse(PostTagResult result, String msg) {
                        view.showProgressDialog(false);
                        view.showTagList(result);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int status) {
                        view.showProgressDialog(false);
                    }
                }));
    }

    @Override
    public void addTag(String tagName) {
        Map<String, Object> params;
        // is_official is always sent as 1, and tag_name is passed through exactly as the caller
        // gave it.
        params = new HashMap<>(1);
        params.put("is_official", 1);
        params.put("tag_name", tagName);

        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getTagService().addTag(
                params
        ).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<TagModel>() {
                    @Override
                    public void onResponse(TagModel result, String msg) {
                        view.showProgressDialog(false);
                        // The server's TagModel is handed to the view, not the typed name, so it
                        // carries whatever fields the server filled in.
                        view.addNewTag(result);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int status) {
                        view.showProgressDialog(false);
                    }
                }));
    }

    @Override
    public void bindTagPost(long postId, List<TagModel> tagModels) {
        view.showProgressDialog(true);
        // With an empty list, tag stays null and is still put in the request map under "tag".
        String tag = null;
        int len = tagModels.size();
        if (len > 0) {
            StringBuilder tagValue = new StringBuilder();
            for (int i = 0; i < len; i++) {
                tagValue.append(tagModels.get(i).getTag_name()).append(",");
            }
            // Names are joined with a trailing comma that is then cut off; for example "a" and "b"
            // build "a,b," and send "a,b".
            tag = tagValue.substring(0, tagValue.length() - 1);
        }

        Map<String, Object> params = new HashMap<>(1);
        params.put("tid", postId);
        params.put("tag", tag);
        addTask(HttpServiceFactory.getTagService().bindTagPost(params).compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TagModel>>() {
                    @Override
                    public void onResponse(List<TagModel> result, String msg) {
                        view.showProgressDialog(false);
                        view.showBindTagPost();
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetWorkError, int status) {
                        view.showProgressDialog(false);
                    }
                }));
    }

}
