/*
 * Loads promotion lists from the promotion service for the activity list screen, with an optional
 * title filter. search stores the query and fetches the first page, and getActivityList is search
 * with no filter. getActivityMoreList reuses the stored query, so later pages match the list
 * already on screen. Both requests show progress before they start and hide it in either callback.
 */
package cn.zenribex.clzg.presenter.forum;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceActivityPresenter extends BasePresenter<ChoiceActivityContract.IChoiceActivityView>
        implements ChoiceActivityContract.IChoiceActivityPresenter{

    /**
     * Holds the last search term. Every search call sets it, including the null from
     * getActivityList, which clears the filter for later pages.
     */
    private String mQuery;

    public ChoiceActivityPresenter(ChoiceActivityContract.IChoiceActivityView view) {
        super(view);
    }

    @Override
    public void search(String key) {
        mQuery = key;
        Map<String, Object> param = new HashMap<>(1);
        // A null or empty key sends no title, so the service returns the unfiltered list.
        if (!StringUtils.isNullOrEmpty(key)) {
            param.put("title", key);
        }
        view.showProgress(true);
        addTask(HttpServiceFactory.getPromotionService()
                .getPromotionList(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PromotionModel>>() {
                    @Override
                    public void onResponse(List<PromotionModel> data, String msg) {
                        view.showProgress(false);
                        view.showActivityList(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }

    @Override
    public void getActivityList() {
        search(null);
    }

    @Override
    public void getActivityMoreList(int page) {
        // Example: after search("tea"), getActivityMoreList(40) sends id=40, type=2 and title=tea.
        // The page argument goes out under the key id.
        Map<String, Object> param = new HashMap<>();
        param.put("id", page);
        param.put("type", 2);
        if (!StringUtils.isNullOrEmpty(mQuery)) {
            param.put("title", mQuery);
        }
        view.showProgress(true);
        addTask(HttpServiceFactory.getPromotionService()
                .getPromotionList(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<PromotionModel>>() {
                    @Override
                    public void onResponse(List<PromotionModel> data, String msg) {
                        view.showProgress(false);
                        // The result goes to showActivityMoreList, so the view can append the page
                        // instead of replacing the list.
                        view.showActivityMoreList(data);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isServerError, int errorCode) {
                        view.showProgress(false);
                        view.showError(msg);
                    }
                }));
    }
}
