/*
 * Presenter for a collection detail screen. Each method starts a request through an
 * HttpServiceFactory service on the io scheduler, delivers the result on the Android main thread,
 * forwards it to the view and registers the subscription with addTask. Favorite, unfavorite, like
 * and unlike pass a closure to LoginAspect.checkLoginMethod, and that closure calls the matching
 * static Impl method, which posts the action through postType. Weather comes from a location fix:
 * a stored WeatherModels is emitted first, then the server response follows and replaces the
 * stored copy.
 */
package cn.zenribex.clzg.presenter.collection;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import cn.zenribex.clzg.db.DaoHelpers;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.CollectionDetailRealese;
import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.model.LikeRedModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.model.WeatherModels;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxHttpException;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.JsonUtil;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every callback reaches the screen through the view passed to the constructor. isWifiConnect also
 * casts that view to Activity, so MyHttpResponseListener needs the view to be an Activity.
 */
public class CollectionDetailPresenter extends BasePresenter<CollectionDetailContract.ICollectionDetailView>
        implements CollectionDetailContract.ICollectionDetailPresenter {

    /**
     * Only postType's callbacks log with this tag; MyHttpResponseListener.onError uses its own
     * literal tag.
     */
    private static final String TAG = "PostDetailPresenter";

    /**
     * Holds the request from the latest favorite or unfavorite. Both Impl methods pass it to
     * cancelTask before replacing it, so the two actions share one slot.
     */
    private Disposable mDisposableFavorite;
    /**
     * Same shared slot as mDisposableFavorite, used by likeImpl and unLikeImpl.
     */
    private Disposable mDisposableLike;

    public CollectionDetailPresenter(CollectionDetailContract.ICollectionDetailView view) {
        super(view);
    }

    /**
     * Both outcomes hide the progress dialog shown here, so the dialog does not stay up once the
     * request ends. A success passes the bean with 0 as showDetailView's second argument.
     */
    @Override
    public void getDetail(long id) {
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getCollectionService().getCollection(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new OnRxHttpResponseListener<CollectionDetails>() {
                            @Override
                            public void onResponse(CollectionDetails bean, String msg) {
                                view.showDetailView(bean,0);
                                view.showProgressDialog(false);
                            }

                            @Override
                            public void onErrorResponse(String msg, boolean isNetError, int statusCode) {
                                view.showDetailError(msg);
                                view.showProgressDialog(false);
                            }
                        }));
    }

    /**
     * The success callback passes true with the server message to showDelete; the failure callback
     * passes false.
     */
    @Override
    public void delete(long id) {
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getCollectionService().delCollection(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new OnRxHttpResponseListener<Object>() {
                            @Override
                            public void onResponse(Object bean, String msg) {
                                view.showDelete(true,msg);
                                view.showProgressDialog(false);
                            }

                            // On failure the dialog is hidden and the view is told.
                            @Override
                            public void onErrorResponse(String msg, boolean isNetError, int statusCode) {
                                view.showDelete(false,msg);
                                view.showProgressDialog(false);
                            }
                        }));
    }

    /**
     * Sharing uses the same post action endpoint as the toggles, with action "share". The
     * Disposable returned by postType is dropped here because postType has already registered it
     * with addTask.
     */
    @Override
    public void share(long id) {
        postType(id, "share");
    }

    /**
     * Fetches statistics keyed by gather_id without showing the progress dialog. A failed request
     * leaves the view unchanged, since only onResponse talks to the view.
     */
    @Override
    public void getRelease(long id) {
          HashMap<String,Object>hashMap=new HashMap<>();
        hashMap.put("gather_id",id);
        addTask(HttpServiceFactory.getCollectionService().getStatistics(hashMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<CollectionDetailRealese>() {
                    @Override
                    public void onResponse(CollectionDetailRealese bean, String msg) {
                        view.showRelease(bean);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int statusCode) {
                    }
                }));
    }

    /**
     * Starts the location helper and waits for a fix. The callback requests weather for that fix
     * and then stops the helper.
     */
    @Override
    public void getWeathers() {
        LocationHelper locationHelper=LocationHelper.getInstance();
        locationHelper.setCallBack((double longitude, double latitude)->{
            getWeathers(longitude,latitude);
            locationHelper.stop();
        });
        locationHelper.start();
    }

    /**
     * Same request as getMoreRelatedList, except type is 1 and the list goes to showRelatedList
     * instead of showMoreRelatedList.
     */
    @Override
    public void getRelatedList(long id, long gatherId, int relatedOrder) {
        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("id", id);
        stringMap.put("gather_id", gatherId);
        stringMap.put("type", 1);
        stringMap.put("related_order", relatedOrder);
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getCollectionService().getCollectionRelated(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<List<RelatedCollection>>() {
                    @Override
                    public void onResponse(List<RelatedCollection> bean, String msg) {
                        view.showRelatedList(bean);
                        view.showProgressDialog(false);
                    }

                    // On failure the dialog is hidden but the view gets no error, so whatever list
                    // it already shows stays as it was.
                    @Override
                    public void onErrorResponse(String error, boolean isErrorResp, int errcode) {
                        view.showProgressDialog(false);
                    }
                }));
    }

    /**
     * Same request as getRelatedList with type 2. Its results reach showMoreRelatedList.
     */
    @Override
    public void getMoreRelatedList(long id,long gatherId, int relatedOrder) {
        HashMap<String, Object> stringMap = new HashMap<>();
        stringMap.put("gather_id", gatherId);
        stringMap.put("id", id);
        stringMap.put("type", 2);
        stringMap.put("related_order", relatedOrder);
        view.showProgressDialog(true);
        addTask(HttpServiceFactory.getCollectionService().getCollectionRelated(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnRxHttpResponseListener<List<RelatedCollection>>() {
                    @Override
                    public void onResponse(List<RelatedCollection> bean, String msg) {
                        view.showMoreRelatedList(bean);
                        view.showProgressDialog(false);
                    }

                    @Override
                    public void onErrorResponse(String error, boolean isErrorResp, int errcode) {
                        view.showProgressDialog(false);
                    }
                }));
    }

    /**
     * showWeathr can run twice for one call. It runs first with the stored WeatherModels, or an
     * empty one if the read fails. It runs again through the listener's own handling of the server
     * response.
     */
    public void getWeathers(double longitude, double latitude) {
        addTask(getWeather(longitude, latitude, new OnRxHttpResponseListener<WeatherModels>() {
            @Override
            public void onResponse(WeatherModels weatherModels, String msg) {
                view.showWeathr(weatherModels);
            }

            // Weather errors are dropped, so the stored copy already shown stays on screen.
            @Override
            public void onErrorResponse(String error, boolean isErrorResp, int errcode) {
            }
        }));
    }


    /**
     * Posts a named action for the id sent as tid. It is used for share, favorite, unfavorite,
     * like and unlike. The subscription is registered with addTask and also returned, so the Impl
     * methods can keep it for the next cancelTask.
     */
    private Disposable postType(long id, String action) {
        Map<String, Object> param = new HashMap<>();
        param.put("action", action);
        param.put("tid", id);
        Disposable disposable=HttpServiceFactory.getPostService().setPostData(param)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<Object>() {
                    @Override
                    public void onResponse(Object bean, String msg) {
                        // The body is typed as Object, so it goes to JSON with Gson and back into
                        // LikeRedModel. If that parse yields null, setConmment receives a null
                        // prize.
                        LikeRedModel likeRedModel = JsonUtil.json2Bean(new Gson().toJson(bean), LikeRedModel.class);
                        view.setConmment(action, likeRedModel==null?null:likeRedModel.getPrize());
                        Log.i(TAG, bean+"");
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isNetError, int statusCode) {
                        // The action string goes back with the message so the view can tell which
                        // action failed.
                        view.setConmmentFailde(msg, action);
                        Log.i(TAG, msg);
                    }
                });
        addTask(disposable);
        return disposable;
    }

    /**
     * Static form of delete that needs no presenter instance. Both outcomes go to the caller's
     * listener and are skipped when the listener is null. Nothing here calls addTask, so the
     * caller owns the returned Disposable.
     */
    public static Disposable deletePost(long id, OnRxHttpResponseListener<Object> listener) {
        return HttpServiceFactory.getCollectionService().delCollection(id)
              .subscribeOn(Schedulers.io())
              .observeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeWith(new OnRxHttpResponseListener<Object>() {
                  @Override
                  public void onResponse(Object bean, String msg) {
                      if (listener != null)
                          listener.onResponse(bean, msg);
                  }

                  @Override
                  public void onErrorResponse(String msg, boolean isNetError, int statusCode) {
                      if (listener != null)
                          listener.onErrorResponse(msg, isNetError, statusCode);
                  }
              });
    }

    /**
     * Reads the Wi-Fi NetworkInfo from the ConnectivityManager of the view's Activity. It returns
     * true only when that network reports connected.
     */
    private boolean isWifiConnect() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) ((Activity) view)
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWiFiNetworkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Decodes post detail responses. It hides the dialog, tags audio and passes the data to
     * onResponse, which subclasses implement through OnHttpListener.
     */
    public abstract class MyHttpResponseListener<T extends PostModel> extends DisposableObserver<HttpResponse<T>>
            implements OnHttpListener<T> {

        /**
         * Completion needs no work, and final keeps subclasses from hooking it.
         */
        @Override
        public final void onComplete() {

        }

        /**
         * Error codes 0, 2000 and 2002 count as success. Any other code hides the dialog and shows
         * the message through showDetailError, and onResponse is never called.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void onNext(HttpResponse<T> httpResponse) {
            if (httpResponse.getError() ==0||httpResponse.getError()==2000||httpResponse.getError()==2002) {
                view.showProgressDialog(false);
                if(httpResponse!=null){
                    T t=httpResponse.getData();
                    // Audio tagging happens only on Wi-Fi and only for a non-empty content list;
                    // on other networks no item gets player tag 0.
                    if (isWifiConnect()&&!ArrayUtil.isEmpty(t.getPostContentModels())){
                        // on wifi, tag the first content item that has audio
                        for(int i=0;i<t.getPostContentModels().size();i++){
                            if(!TextUtils.isEmpty(t.getPostContentModels().get(i).getAudiourl())){
                                t.getPostContentModels().get(i).setPlayerTag(0);
                                // Breaking here means only the first item with a non-empty audio
                                // URL gets tag 0. Later audio items keep whatever tag they had.
                                break;
                            }
                        }
                    }
                    // onResponse is the abstract OnHttpListener method that the subclass
                    // implements. It receives the data after any audio tagging.
                    onResponse(t, httpResponse.getMsg());
                }

            } else {
                view.showProgressDialog(false);
                String msg = httpResponse.getMsg();
                view.showDetailError(msg);
            }
        }

        /**
         * A retrofit HttpException reaches onErrorResponse as a parsed error string with code 0. A
         * throwable of any other type than HttpException or RxHttpException gets the generic error
         * string with -1. Every throwable is also logged as a warning.
         */
        @Override
        public final void onError(Throwable t) {
            if (t instanceof retrofit2.HttpException) {
                onErrorResponse(OnHttpResponseListener.onError(((retrofit2.HttpException) t).response()), false, 0);
            } else if (t instanceof RxHttpException) {
                HttpResponse response = ((RxHttpException) t).response();
                int error = response.getStatus();
                if (error != 0)
                    onResponse(null, response.getMsg());
                else
                    onErrorResponse(new Gson().toJson(response.getData()), false, error);
            } else
                onErrorResponse(OnHttpResponseListener.getErrorString(t), false, -1);

            Log.w("OnRxHttpRespListener", "", t);
        }
    }


    /**
     * Reads the single stored WeatherModels on an io thread and emits it before concatMap chains
     * the server request. The server response therefore always follows the stored copy in the same
     * stream, and listener is also the final subscriber.
     */
    public Disposable getWeather(double longitude, double latitude, OnRxHttpResponseListener<WeatherModels> listener) {

        return Observable.create(new ObservableOnSubscribe<WeatherModels>() {
            @Override
            public void subscribe(ObservableEmitter<WeatherModels> e) throws Exception {
                // In RxJava 2 a null passed to onNext becomes an error. So an empty table, like a
                // failing read, ends up as the new WeatherModels from onErrorReturnItem.
                e.onNext(DaoHelpers.getReadPostMadelDao().queryBuilder().unique());
                e.onComplete();
            }
        }).onErrorReturnItem(new WeatherModels())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(t -> listener.onResponse(t, null))
                .concatMap(t -> getWeather(longitude, latitude))
                .subscribeWith(listener);
    }

    /**
     * A coordinate of exactly 0 is left out of the request. For example, (0, 31.2) sends only
     * open_lat=31.2, and (0, 0) sends no position at all.
     */
    private Observable<HttpResponse<WeatherModels>> getWeather(double longitude, double latitude) {
        Map<String, Object> params = new HashMap<>();
        if (longitude != 0) {
            params.put("open_lng", longitude);
        }
        if (latitude != 0) {
            params.put("open_lat", latitude);
        }
        return HttpServiceFactory.getOssHttpService().getWeathers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<HttpResponse<WeatherModels>, HttpResponse<WeatherModels>>() {
                    @Override
                    public HttpResponse<WeatherModels> apply(HttpResponse<WeatherModels> weatherModelsHttpResponse) throws Exception {
                        // The map runs on io because of the observeOn before it, so the database
                        // write stays off the main thread. deleteAll then insert leaves only this
                        // response's data as the stored row that the public getWeather reads back.
                        if (weatherModelsHttpResponse != null && weatherModelsHttpResponse.getData() != null) {
                            DaoHelpers.getReadPostMadelDao().deleteAll();
                            DaoHelpers.getReadPostMadelDao().insert(weatherModelsHttpResponse.getData());
                        }
                        return weatherModelsHttpResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cached CheckLogin annotations, one per guarded method. Each is filled by reflection on the
     * method's first call, and later calls skip getDeclaredMethod.
     */
    private static Annotation favoriteAnnotation;
    private static Annotation unFavoriteAnnotation;
    private static Annotation likeAnnotation;
    private static Annotation unLikeAnnotation;

    static {
        // Runs at class load, before any guarded method can be called. The join point fields
        // declared below have no initializers, so they keep the values set here.
        initJoinPoints();
    }

    /**
     * Static descriptions of the four guarded methods. initJoinPoints builds each from the method
     * name, the declaring class, a long parameter named id and a void return.
     */
    private static JoinPoint.StaticPart favoriteJoinPoint;
    private static JoinPoint.StaticPart unFavoriteJoinPoint;
    private static JoinPoint.StaticPart likeJoinPoint;
    private static JoinPoint.StaticPart unLikeJoinPoint;

    /**
     * Every other argument of each makeSJP call is passed to the AspectJ Factory exactly as
     * written.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CollectionDetailPresenter.java", CollectionDetailPresenter.class);
        favoriteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "favorite", "cn.zenribex.clzg.presenter.collection.CollectionDetailPresenter", "long", "id", "", "void"), 116);
        unFavoriteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unFavorite", "cn.zenribex.clzg.presenter.collection.CollectionDetailPresenter", "long", "id", "", "void"), 123);
        likeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "like", "cn.zenribex.clzg.presenter.collection.CollectionDetailPresenter", "long", "id", "", "void"), 130);
        unLikeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unLike", "cn.zenribex.clzg.presenter.collection.CollectionDetailPresenter", "long", "id", "", "void"), 137);
    }

    /**
     * Body behind favorite, run only when FavoriteClosure.run is invoked. It calls cancelTask on
     * the pending favorite or unfavorite request and stores the new one in its place.
     */
    static final void favoriteImpl(CollectionDetailPresenter presenter, long id, JoinPoint jp) {
        presenter.cancelTask(presenter.mDisposableFavorite);
        presenter.mDisposableFavorite = presenter.postType(id, "favorite");
    }

    /**
     * Builds a join point with this presenter and the boxed id, then wraps presenter, id and join
     * point in a FavoriteClosure. That closure and the CheckLogin annotation go to
     * LoginAspect.checkLoginMethod, and favoriteImpl runs only if the aspect runs the closure.
     */
    @CheckLogin
    @Override
    public void favorite(long id) {
        try {
            JoinPoint makeJP = Factory.makeJP(favoriteJoinPoint, this, this, Conversions.longObject(id));
            LoginAspect aspectOf = LoginAspect.aspectOf();
            // The order presenter, id, join point must stay as it is, because FavoriteClosure.run
            // reads the state array back by index 0, 1 and 2.
            Object[] args = {this, Conversions.longObject(id), makeJP};
            Annotation annotation = favoriteAnnotation;
            if (annotation == null) {
                annotation = CollectionDetailPresenter.class.getDeclaredMethod("favorite", new Class[]{Long.TYPE}).getAnnotation(CheckLogin.class);
                favoriteAnnotation = annotation;
            }
            aspectOf.checkLoginMethod(new FavoriteClosure(args).linkClosureAndJoinPoint(69648), (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the Impl, checked or not, leaves unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Shares mDisposableFavorite with favoriteImpl, so starting an unfavorite first cancels a
     * pending favorite, and the reverse.
     */
    static final void unFavoriteImpl(CollectionDetailPresenter presenter, long id, JoinPoint jp) {
        presenter.cancelTask(presenter.mDisposableFavorite);
        presenter.mDisposableFavorite = presenter.postType(id, "unfavorite");
    }

    /**
     * Same path as favorite, using unFavoriteJoinPoint, unFavoriteAnnotation and
     * UnFavoriteClosure.
     */
    @CheckLogin
    @Override
    public void unFavorite(long id) {
        try {
            JoinPoint makeJP = Factory.makeJP(unFavoriteJoinPoint, this, this, Conversions.longObject(id));
            LoginAspect aspectOf = LoginAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(id), makeJP};
            Annotation annotation = unFavoriteAnnotation;
            if (annotation == null) {
                annotation = CollectionDetailPresenter.class.getDeclaredMethod("unFavorite", new Class[]{Long.TYPE}).getAnnotation(CheckLogin.class);
                unFavoriteAnnotation = annotation;
            }
            aspectOf.checkLoginMethod(new UnFavoriteClosure(args).linkClosureAndJoinPoint(69648), (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses mDisposableLike, shared with unLikeImpl, so a pending like or unlike is cancelled
     * before the new request replaces it.
     */
    static final void likeImpl(CollectionDetailPresenter presenter, long id, JoinPoint jp) {
        presenter.cancelTask(presenter.mDisposableLike);
        presenter.mDisposableLike = presenter.postType(id, "like");
    }

    /**
     * Same path as favorite, using likeJoinPoint, likeAnnotation and LikeClosure.
     */
    @CheckLogin
    @Override
    public void like(long id) {
        try {
            JoinPoint makeJP = Factory.makeJP(likeJoinPoint, this, this, Conversions.longObject(id));
            LoginAspect aspectOf = LoginAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(id), makeJP};
            Annotation annotation = likeAnnotation;
            if (annotation == null) {
                annotation = CollectionDetailPresenter.class.getDeclaredMethod("like", new Class[]{Long.TYPE}).getAnnotation(CheckLogin.class);
                likeAnnotation = annotation;
            }
            aspectOf.checkLoginMethod(new LikeClosure(args).linkClosureAndJoinPoint(69648), (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shares mDisposableLike with likeImpl and posts the action "unlike".
     */
    static final void unLikeImpl(CollectionDetailPresenter presenter, long id, JoinPoint jp) {
        presenter.cancelTask(presenter.mDisposableLike);
        presenter.mDisposableLike = presenter.postType(id, "unlike");
    }

    /**
     * Same path as favorite, using unLikeJoinPoint, unLikeAnnotation and UnLikeClosure.
     */
    @CheckLogin
    @Override
    public void unLike(long id) {
        try {
            JoinPoint makeJP = Factory.makeJP(unLikeJoinPoint, this, this, Conversions.longObject(id));
            LoginAspect aspectOf = LoginAspect.aspectOf();
            Object[] args = {this, Conversions.longObject(id), makeJP};
            Annotation annotation = unLikeAnnotation;
            if (annotation == null) {
                annotation = CollectionDetailPresenter.class.getDeclaredMethod("unLike", new Class[]{Long.TYPE}).getAnnotation(CheckLogin.class);
                unLikeAnnotation = annotation;
            }
            aspectOf.checkLoginMethod(new UnLikeClosure(args).linkClosureAndJoinPoint(69648), (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred type parameter is unchecked and does nothing at run time, so
        // the original throwable propagates. The RuntimeException return type lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Calls favoriteImpl with the state stored by the constructor and ignores the args passed to
     * run. state[1] is unboxed back to long with Conversions.longValue, and run always returns
     * null.
     */
    public static class FavoriteClosure extends AroundClosure {

        @Override
        public Object run(Object args[]) {
            Object state[] = this.state;
            CollectionDetailPresenter.favoriteImpl((CollectionDetailPresenter)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
            return null;
        }

        public FavoriteClosure(Object args[]) {
            super(args);
        }
    }

    /**
     * Like FavoriteClosure, but calls unFavoriteImpl with the same state layout.
     */
    public static class UnFavoriteClosure extends AroundClosure {

        @Override
        public Object run(Object args[]) {
            Object state[] = this.state;
            CollectionDetailPresenter.unFavoriteImpl((CollectionDetailPresenter)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
            return null;
        }

        public UnFavoriteClosure(Object args[]) {
            super(args);
        }
    }

    /**
     * Like FavoriteClosure, but calls likeImpl with the same state layout.
     */
    public static class LikeClosure extends AroundClosure {

        @Override
        public Object run(Object args[]) {
            Object state[] = this.state;
            CollectionDetailPresenter.likeImpl((CollectionDetailPresenter)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
            return null;
        }

        public LikeClosure(Object args[]) {
            super(args);
        }
    }

    /**
     * Like FavoriteClosure, but calls unLikeImpl; the state must hold presenter, boxed id and join
     * point in that order.
     */
    public static class UnLikeClosure extends AroundClosure {

        @Override
        public Object run(Object args[]) {
            Object state[] = this.state;
            CollectionDetailPresenter.unLikeImpl((CollectionDetailPresenter)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
            return null;
        }

        public UnLikeClosure(Object args[]) {
            super(args);
        }
    }
}
