/*
 * Loads users for a picker, optionally filtered by nickname. search stores the filter in
 * mSearchText, and getUserMoreList reuses it to fetch the next page. The first page and later
 * pages use the same user-list request and differ only in their parameters.
 */
package cn.zenribex.clzg.presenter;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChoiceUserPresenter extends BasePresenter<ChoiceUserContract.IChoiceUserView>
        implements ChoiceUserContract.IChoiceUserPresenter {

    /**
     * Holds the last search text, so that paging continues the same filter; it stays null until
     * search or getUserList runs.
     */
    private String mSearchText;

    public ChoiceUserPresenter(ChoiceUserContract.IChoiceUserView view) {
        super(view);
    }

    @Override
    public void getUserList() {
        // Clears the stored filter by searching with an empty string, so the request has no
        // nickname parameter.
        search("");
    }

    @Override
    public void getUserMoreList(String lastId) {
        Map<String, Object> params = new HashMap<>(1);
        if(!StringUtils.isNullOrEmpty(mSearchText)){
            params.put("nickname", mSearchText);
        }
        // Paging sends the last loaded id with type 2; a first-page request sends neither.
        params.put("id", lastId);
        params.put("type", 2);
        addTask(HttpServiceFactory.getUserInfoService()
                .getUserList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<MemberModel>>() {

                    @Override
                    public void onResponse(ArrayList<MemberModel> result, String message) {
                        view.showProgress(false);
                        view.showUserMoreList(result);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }

    @Override
    public void search(String searchText) {
        // Stored before the request, so a later getUserMoreList uses this text even if this
        // request fails.
        mSearchText = searchText;
        Map<String, Object> params = new HashMap<>(1);
        if(!StringUtils.isNullOrEmpty(searchText)){
            params.put("nickname", searchText);
        }
        view.showProgress(true);
        addTask(HttpServiceFactory.getUserInfoService()
                .getUserList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<ArrayList<MemberModel>>() {

                    @Override
                    public void onResponse(ArrayList<MemberModel> result, String message) {
                        view.showProgress(false);
                        view.showUserList(result);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isServerError, int errno) {
                        view.showProgress(false);
                        view.showError(message);
                    }
                }));
    }
}
