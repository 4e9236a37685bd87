/*
 * Fetches pages of posts around a given post id and hands them to the video list view. refresh
 * asks with type 1 and feeds showRefreshList, while getPostMoreList asks with type 2 and feeds
 * showPostMoreListView. Both requests share tab_id 9, is_tab 1 and a limit of 10. Both are
 * registered through addTask, which is inherited from the post detail presenter.
 */
package cn.zenribex.clzg.presenter.scrollvideo;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.presenter.forum.PostDetailPresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ScrollVideosPresenter extends PostDetailPresenter implements ScrollVideosContract.IScrollVideosPresenter {
    /**
     * Same object as the one passed to the super constructor, kept under the scroll-video view
     * type so the extra list callbacks can be called on it.
     */
    private ScrollVideosContract.IScrollVideosView videosView;

    public ScrollVideosPresenter(ScrollVideosContract.IScrollVideosView postDetailView) {
        super(postDetailView);
        videosView = postDetailView;
    }

    @Override
    public void getPostMoreList(long postId) {
        // This body differs from the one in refresh only in sending type 2 instead of 1.
        Map<String, Object> body = new HashMap<>();
        body.put("tab_id", 9);
        body.put("id", postId);
        body.put("is_tab", 1);
        body.put("type", 2);
        body.put("limit", 10);
        addTask(HttpServiceFactory.getPostService()
                .getMainList(body)
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel t, String message) {
                        // A null result or an empty post list stops here, so the view is never
                        // handed an empty page.
                        if (t == null || ArrayUtil.isEmpty(t.getPostModels())) {
                            return;
                        }
                        videosView.showPostMoreListView(t.getPostModels());
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isJson, int code) {

                    }
                }));

    }

    @Override
    public void refresh(long postId) {
        Map<String, Object> body = new HashMap<>();
        body.put("tab_id", 9);
        body.put("id", postId);
        body.put("is_tab", 1);
        body.put("type", 1);
        body.put("limit", 10);
        addTask(HttpServiceFactory.getPostService()
                .getMainList(body)
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MainModel>() {
                    @Override
                    public void onResponse(MainModel t, String message) {
                        // Same guard as in getPostMoreList: nothing reaches showRefreshList unless
                        // at least one post came back.
                        if (t == null || ArrayUtil.isEmpty(t.getPostModels())) {
                            return;
                        }
                        videosView.showRefreshList(t.getPostModels());
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isJson, int code) {

                    }
                }));
    }
}
