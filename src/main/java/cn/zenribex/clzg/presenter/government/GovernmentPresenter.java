/*
 * Loads the government list and its later pages, follows or unfollows users and sends a join
 * request, reporting each result to the view. Both list calls go through search, where the string
 * "0" selects the first load and any other value is sent as the paging id. follow and unfollow use
 * one promotion-service endpoint that differs only in "type". Every request's Disposable is handed
 * to addTask.
 */
package cn.zenribex.clzg.presenter.government;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.GovernmentModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:政府接口
 */
public class GovernmentPresenter extends BasePresenter<GovernmentContract.IChoiceUserView> implements GovernmentContract.IChoiceUserPresenter {

    public GovernmentPresenter(GovernmentContract.IChoiceUserView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getGovernmentList() {
      // "0" selects the first-load branch of search, which sends an empty query.
      search("0");
    }

    /**
     * s must not be null, since s.equals would throw. For "0" the map stays empty and the full
     * model goes to showGovernmenList. For any other value, such as "57", the query is id=57,
     * type=2, limit=20 and only getOffice() reaches showGovernmenMoreList. The callback reads the
     * same captured s to choose between them.
     */
    private void search(String s) {
        Map<String,Object> map=new HashMap<>();
        if(!s.equals("0")){
            map.put("id",s);
            map.put("type",2);
            map.put("limit",20);
        }
        view.showProgress(true);
        addTask(HttpServiceFactory.getGovernmentService().getGovernmentList(map)
                .compose(RxSchedulers.<GovernmentModel>normalSchedulers())
        .subscribeWith(new OnRxHttpResponseListener<GovernmentModel>() {
            @Override
            public void onResponse(GovernmentModel data, String msg) {
                view.showProgress(false);
            if(s.equals("0")){
                view.showGovernmenList(data);
            }else {
                view.showGovernmenMoreList(data.getOffice());
            }
            }

            @Override
            public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                view.showProgress(false);
                view.showError(errorMsg);
            }
        }));
    }
/**
 * Passing "0" here behaves like getGovernmentList.
 */
public void getGovernmentMoreList(String s){
    search(s);
}
    @Override
    @CheckLogin
    public void followUser(String uid) {
        // Sends uid with type 1; unFollowUser uses the same endpoint with type 0.
        view.showProgress(true);
        Map<String, Object> queryMap = new HashMap<>(1);
        queryMap.put("uid", uid);
        queryMap.put("type", 1);
        addTask(HttpServiceFactory.getPromotionService().followUser(queryMap).compose(RxSchedulers.<Object>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgress(false);
                        // Success reports true with the server message; failure reports false with
                        // the error text through the same method instead of showError.
                        view.showFollow(true,msg);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showFollow(false,errorMsg);
                    }
                }));
    }

    @Override
    @CheckLogin
    public void unFollowUser(String uid) {
        view.showProgress(true);
        Map<String, Object> queryMap = new HashMap<>(1);
        queryMap.put("uid", uid);
        queryMap.put("type", 0);
        addTask(HttpServiceFactory.getPromotionService().followUser(queryMap).compose(RxSchedulers.<Object>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object data, String msg) {
                        view.showProgress(false);
                        // Mirrors followUser but reports through showUnFollow.
                        view.showUnFollow(true,msg);
                    }

                    @Override
                    public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showUnFollow(false,errorMsg);
                    }
                }));
    }

    @Override
    @CheckLogin
    public void oncliJoin() {
        // Progress is not turned on before this request; success only hides it and ignores the
        // returned string, while errors go to showError.
        addTask(HttpServiceFactory.getGovernmentService().onclicJoin()
        .compose(RxSchedulers.<String>normalSchedulers())
        .subscribeWith(new OnRxHttpResponseListener<String>() {
            @Override
            public void onResponse(String data, String msg) {
                view.showProgress(false);
            }

            @Override
            public void onErrorResponse(String errorMsg, boolean isNetError, int errorCode) {
                view.showProgress(false);
                view.showError(errorMsg);
            }
        }));
    }
}
