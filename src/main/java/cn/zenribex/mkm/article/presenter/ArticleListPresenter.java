/*
 * Loads pages of articles for one category and hands them to the view, with each request carrying
 * the member id, the user's coordinates and any non-empty province, city and district. getList
 * shows the first page, refresh shows newer items and getMoreData appends further pages. mPageNum
 * is shared by these three methods, so the order of calls decides which page number is sent. For
 * category 0, getList and refresh also load the weather: the stored row is shown first, then a
 * network result is written back to the local database and shown.
 */
package cn.zenribex.mkm.article.presenter;

import android.text.TextUtils;

import cn.zenribex.common.BasePresenter;
import cn.zenribex.mkm.config.GlobalData.UserLocation;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.article.db.DaoHelper;
import cn.zenribex.mkm.article.http.ArticleServiceFactory;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.WeatherModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListPresenter extends BasePresenter<ArticleListContract.IArticleListView>
        implements ArticleListContract.IArticleListPresenter {

    /**
     * Page number sent to the server. getList resets it to 1, and getMoreData increments it before
     * each request. getMoreData moves it back when a page yields nothing or fails, so the next
     * load-more asks for the same page again.
     */
    private int mPageNum = 1;

    public ArticleListPresenter(ArticleListContract.IArticleListView view) {
        super(view);
    }

    @Override
    public void getList(long catId) {
        view.showProgress(true);
        // Resetting here makes the first getMoreData after a fresh load ask for page 2.
        mPageNum = 1;

        Map<String, Object> param = new HashMap<>();
        param.put("member_id", MemberModel.getInstance().getMember_id());
        param.put("cat_id", catId);
        param.put("open_lng", UserLocation.mLongitude);
        param.put("open_lat", UserLocation.mLatitude);
        // Location names are sent only when non-empty, while longitude and latitude are always
        // sent as they stand.
        if (!TextUtils.isEmpty(UserLocation.province))
            param.put("province", UserLocation.province);
        if (!TextUtils.isEmpty(UserLocation.city))
            param.put("city", UserLocation.city);
        if (!TextUtils.isEmpty(UserLocation.district))
            param.put("district", UserLocation.district);
        param.put("page_num", mPageNum);
        addTask(ArticleServiceFactory.getApiService().loadArticleList(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ArticleModel>>() {

                    @Override
                    public void onResponse(List<ArticleModel> response, String msg) {
                        view.showProgress(false);
                        // A null list only hides the progress indicator and leaves the view's
                        // current data untouched.
                        if (response != null) {
                            view.showData(response);
                        }
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showError(description);
                        view.showProgress(false);
                    }
                }));

        // The weather request starts right after the list request is subscribed and does not wait
        // for its result.
        if (catId == 0) {
            getWeather();
        }
    }

    @Override
    public void refresh(long catId, int timestamp) {

        // Refresh always sends page_num 0 and passes results to showNewData. It never changes
        // mPageNum, so later load-more calls continue from the current page. It only hides
        // progress and never turns it on.
        Map<String, Object> param = new HashMap<>();
        param.put("member_id", MemberModel.getInstance().getMember_id());
        param.put("cat_id", catId);
        param.put("open_lng", UserLocation.mLongitude);
        param.put("open_lat", UserLocation.mLatitude);
        param.put("page_num", 0);
        // A timestamp of 0 means none, so next_timestamp is left out entirely.
        if (timestamp != 0) {
            param.put("next_timestamp", timestamp);
        }
        if (!TextUtils.isEmpty(UserLocation.province))
            param.put("province", UserLocation.province);
        if (!TextUtils.isEmpty(UserLocation.city))
            param.put("city", UserLocation.city);
        if (!TextUtils.isEmpty(UserLocation.district))
            param.put("district", UserLocation.district);
        addTask(ArticleServiceFactory.getApiService().loadArticleList(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ArticleModel>>() {

                    @Override
                    public void onResponse(List<ArticleModel> response, String msg) {
                        view.showProgress(false);
                        if (response != null) {
                            view.showNewData(response);
                        }
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        view.showError(description);
                        view.showProgress(false);
                    }
                }));
        if (catId == 0) {
            getWeather();
        }
    }

    @Override
    public void getWeather() {
        // An empty city id leaves city_id out of the request, so only member id and coordinates
        // identify the location. On success the view can get weather twice: first the stored
        // model, then the network result. A failure passes null to showWeather.
        addTask(getWeather("", UserLocation.mLongitude, UserLocation.mLatitude, new OnRxHttpResponseListener<WeatherModel>() {
            @Override
            public void onResponse(WeatherModel response, String msg) {
                view.showWeather(response);
            }

            @Override
            public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                view.showWeather(null);
            }
        }));
    }

    /**
     * 获取天气数据
     */
    public Disposable getWeather(String cityId, double longitude, double latitude, OnRxHttpResponseListener<WeatherModel> listener) {
        // The local read runs on an io thread, and its item reaches listener.onResponse on the
        // main thread with a null message. concatMap then starts the network request only after
        // that cached delivery. If no row is stored, greenDAO's unique() gives null, which RxJava
        // rejects as an item. That error, like any failing read, becomes an empty WeatherModel, so
        // the network step still runs. The returned Disposable cancels both steps.
        return Observable.create((ObservableOnSubscribe<WeatherModel>) emitter -> {
            // 先获取本地数据
            emitter.onNext(DaoHelper.getWeatherModelDao().queryBuilder().unique());
            emitter.onComplete();
        }).onErrorReturnItem(new WeatherModel())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(weatherModel -> // 显示缓存中的天气
                        listener.onResponse(weatherModel, null))
                // 再获取最新的天气数据
                .concatMap((Function<WeatherModel, ObservableSource<HttpResponse<WeatherModel>>>) weatherModel -> getWeather(cityId, longitude, latitude))
                .subscribeWith(listener);
    }

    /**
     * 获取天气数据
     */
    private Observable<HttpResponse<WeatherModel>> getWeather(final String cityId, final double longitude, final double latitude) {
        // Member id is added only when non-null and city id only when non-empty. Coordinates are
        // added only when nonzero, so a value of exactly 0.0 counts as unknown and is omitted.
        Map<String, Object> param = new HashMap<>();
        if (MemberModel.getInstance().getMember_id() != null)
            param.put("member_id", MemberModel.getInstance().getMember_id());
        if (!TextUtils.isEmpty(cityId))
            param.put("city_id", cityId);
        if (longitude != 0)
            param.put("open_lng", longitude);
        if (latitude != 0)
            param.put("open_lat", latitude);

        // The map step runs on an io thread so the database write stays off the main thread; only
        // the final delivery switches to the main thread.
        return ArticleServiceFactory.getApiService().getWeather(param)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(weatherModelHttpResponse -> {
                    // 写入本地数据库
                    if (weatherModelHttpResponse != null &&
                            weatherModelHttpResponse.getData() != null) {
                        // The table is cleared before the insert so a single row remains, which
                        // unique() above requires. A null response or null data skips the write
                        // and keeps the previous cache.
                        DaoHelper.getWeatherModelDao().deleteAll();
                        DaoHelper.getWeatherModelDao().insert(weatherModelHttpResponse.getData());
                    }
                    return weatherModelHttpResponse;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getMoreData(long catId, int timestamp) {

        // Older items are requested with prev_timestamp, or without it when the timestamp is 0,
        // together with the next page number.
        Map<String, Object> map = new HashMap<>();
        map.put("member_id", MemberModel.getInstance().getMember_id());
        map.put("cat_id", catId);
        map.put("open_lng", UserLocation.mLongitude);
        map.put("open_lat", UserLocation.mLatitude);
        if (timestamp != 0) {
            map.put("prev_timestamp", timestamp);
        }
        if (!TextUtils.isEmpty(UserLocation.province))
            map.put("province", UserLocation.province);
        if (!TextUtils.isEmpty(UserLocation.city))
            map.put("city", UserLocation.city);
        if (!TextUtils.isEmpty(UserLocation.district))
            map.put("district", UserLocation.district);
        // Pre-increment: after getList has set 1, the first load-more sends page_num 2.
        map.put("page_num", ++mPageNum);

        addTask(ArticleServiceFactory.getApiService().loadArticleList(map)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ArticleModel>>() {

                    @Override
                    public void onResponse(List<ArticleModel> response, String msg) {
                        view.showLoadingView(false);
                        if (response != null) {
                            view.showMoreData(response);
                        } else {
                            // A null page is treated as nothing loaded. For example, a request for
                            // page 3 returning null sets the counter back to 2, so the next call
                            // asks for 3 again.
                            --mPageNum;
                        }
                    }

                    @Override
                    public void onErrorResponse(String description, boolean isNetworkError, int errorCode) {
                        // The guard keeps the counter from going below 1 on failure.
                        if (mPageNum > 1)
                            --mPageNum;
                        view.showLoadingView(false);
                        view.showError(description);
                    }
                }));
    }
}
