/*
 * Loads the tab list for a tab type with a local cache in front of the network, and drives
 * sign-in. initData is the entry point: for tab type 1 it also refreshes auth info and, when
 * logged in, the signed state, then calls getTabList. getTabList stores tab JSON in the HttpCache
 * table under a key built from the tab type. Offline it shows the cache or an error; online it
 * shows the cache first, fetches from the tag service, writes the result back and shows it.
 * mCacheData is shared between the cache read and the error fallback.
 */
package cn.zenribex.clzg.presenter.forum;

import android.text.TextUtils;

import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.HttpCache;
import cn.zenribex.clzg.model.PointsSignInModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.InitDataPresenter;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainContract.IMainView> implements MainContract.IMainPresenter {
    private boolean isSigned;
    /**
     * Format pattern for the cache key; tabType 1 gives "tab/TabList/1". Reads and writes use the
     * same key, so changing the pattern orphans existing entries.
     */
    private String CACHE_KEY = "tab/TabList/%1$d";
    /**
     * Last tab list read from the cache; set in the offline path and in doOnNext, and shown by
     * onErrorResponse when the network fetch fails.
     */
    private ArrayList<TagModel> mCacheData;

    public MainPresenter(MainContract.IMainView mView) {
        super(mView);
    }

    @Override
    public void initData(boolean refresh, int tabType, String mark) {
        // Only tab type 1 triggers the auth refresh and the sign-state check; other types just
        // load tabs.
        if (tabType == 1) {
            InitDataPresenter.getAuthInfo(null);
            if (LoginStatusUtil.isLogin()) {
                isUserSigned();
            }
        }
        getTabList(refresh, tabType, mark);
    }

    @Override
    public void signIn() {
        view.showProgress(true);
        addTask(HttpServiceFactory.getUserInfoService()
                .signIn()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<PointsSignInModel>() {
                    @Override
                    public void onResponse(PointsSignInModel data, String message) {
                        view.showProgress(false);
                        // When data is null the toast gets 0 points; otherwise the points come
                        // from data.getCreditScore().getPoints().
                        view.showSignInToast(message, data != null ? data.getCreditScore().getPoints() : 0);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                        view.showProgress(false);
                        view.showMessage(false, message);
                    }
                }));
    }

    private void getTabList(boolean refresh, int tabType, String mark) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("is_tab", tabType);
        // An empty or null mark leaves tab_id out, so only is_tab is sent.
        if (!TextUtils.isEmpty(mark)) {
            params.put("tab_id", mark);
        }
        // Offline path: with no cache entry an error is shown and loading stops; a non-empty
        // cached list is shown with the offline message and loading stops. An entry that parses to
        // an empty list falls through to the network chain below.
        if (!GlobalData.isNetworkConnected) {
            HttpCache httpCache = UserDaoHelper.getHttpCacheDao().load(String.format(Locale.getDefault(), CACHE_KEY, tabType));
            if (httpCache == null) {
                view.showMessage(false, "当前网络不可用");
                return;
            }
            mCacheData = JsonUtil.json2ArrayList(httpCache.getResultJson(), new TypeToken<ArrayList<TagModel>>() {

            });
            if (!ArrayUtil.isEmpty(mCacheData)) {
                view.initTabView(mCacheData);
                view.showMessage(false, "当前网络不可用");
                return;
            }
        }
        addTask(
                Observable.create((ObservableOnSubscribe<ArrayList<TagModel>>) e -> {
                    // If no entry exists, load returns null and getResultJson throws;
                    // onErrorReturnItem turns that into an empty list, so the chain still goes on
                    // to the network request.
                    HttpCache httpCache = UserDaoHelper.getHttpCacheDao().load(String.format(Locale.getDefault(), CACHE_KEY, tabType));
                    ArrayList<TagModel> data = JsonUtil.json2ArrayList(httpCache.getResultJson(), new TypeToken<ArrayList<TagModel>>() {
                    });
                    e.onNext(data);
                    e.onComplete();
                })
                        .onErrorReturnItem(new ArrayList<>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(data -> {
                            this.mCacheData = data;
                            // Cached tabs are pushed early only on refresh and only when
                            // non-empty; otherwise the view waits for the network result.
                            if (!ArrayUtil.isEmpty(data) && refresh) {
                                view.initCacheTabView(mCacheData);
                            }
                        })
                        .concatMap(data -> {
                            // concatMap replaces the cached list with the tag service response;
                            // from here the cached list lives on only through mCacheData.
                            return HttpServiceFactory.getTagService().getList(params).subscribeOn(Schedulers.io());
                        })
                        .observeOn(Schedulers.io())
                        .map(data -> {
                            String key = String.format(Locale.getDefault(), CACHE_KEY, tabType);
                            // Stores the response's data as JSON under the key for this tabType,
                            // replacing any older entry.
                            HttpCache httpCacheTemp = new HttpCache(key, JsonUtil.bean2Json(data.getData()));
                            UserDaoHelper.getHttpCacheDao().insertOrReplaceInTx(httpCacheTemp);
                            return data;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new OnRxHttpResponseListener<ArrayList<TagModel>>() {
                            @Override
                            public void onResponse(ArrayList<TagModel> data, String message) {
                                if (data != null) {
                                    view.initTabView(data);
                                }
                            }

                            @Override
                            public void onErrorResponse(String message, boolean isNetError, int errorCode) {
                                // On a failed fetch the tabs last read from the cache are shown,
                                // if there are any.
                                if (!ArrayUtil.isEmpty(mCacheData)) {
                                    view.initTabView(mCacheData);
                                }
                            }
                        }));
    }

    /**
     * 判断用户是否签到
     */
    @Override
    public void isUserSigned() {
        addTask(HttpServiceFactory.getUserInfoService()
                .isUserSigned()
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Map<String, Integer>>() {
                    @Override
                    public void onResponse(Map<String, Integer> data, String message) {
                        // The sign control is enabled from is_signed being 1, and a null map gives
                        // false. Errors leave the control unchanged.
                        view.setSignEnable((data != null) && (data.get("is_signed") == 1));
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetError, int errorCode) {

                    }
                }));
    }
}
