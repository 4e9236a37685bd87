/*
 * Lists a user's live posts from the user-info service's getUserLiveList endpoint and deletes a
 * live post through the post service. Refresh and paging send the same uid and id and differ only
 * in the type value and in which view method receives the list. Every request is registered with
 * addTask and hides the view's progress indicator when it completes.
 */
package cn.zenribex.clzg.presenter.page;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class MineLiveListPresenter extends BasePresenter<MinePostListContract.IMinePostListView>
        implements MinePostListContract.IMineLiveListPresenter{

    private boolean isAuth = false;

    public void setAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public MineLiveListPresenter(MinePostListContract.IMinePostListView view) {
        super(view);
    }

    /**
     * Sends uid, id and type 1, and replaces the view's data through showRefreshData. Errors hide
     * progress and pass the message to showError.
     */
    @Override
    public void refresh(String uid, long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("id",id);
        map.put("type",1);
        addTask(HttpServiceFactory.getUserInfoService().getUserLiveList(map)
                .compose(RxSchedulers.<List<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> list, String message) {
                        view.showProgress(false);
                            view.showRefreshData(list);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean noNetwork, int error) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }
    /**
     * Identical to refresh except for type 2, with the list appended through showMorePostList.
     */
    @Override
    public void getMoreList(String uid, long id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("id",id);
        map.put("type",2);
        addTask(HttpServiceFactory.getUserInfoService().getUserLiveList(map)
                .compose(RxSchedulers.<List<MainPostModel>>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<MainPostModel>>() {
                    @Override
                    public void onResponse(List<MainPostModel> list, String message) {
                        view.showProgress(false);
                            view.showMorePostList(list);

                    }

                    @Override
                    public void onErrorResponse(String message, boolean noNetwork, int error) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }

    /**
     * Both callbacks only close the progress indicator and report neither success nor failure to
     * the view.
     */
    @Override
    public void deletePost(long livePostId) {
        addTask(HttpServiceFactory.getPostService().deleteLivePost(livePostId)
                .compose(RxSchedulers.<Object>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object object, String message) {
                        view.showProgress(false);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean noNetwork, int error) {
                        view.showProgress(false);
                    }
                }));
    }

    private List<MainPostModel> dataList;

    private Disposable mDisposableLike;






}
