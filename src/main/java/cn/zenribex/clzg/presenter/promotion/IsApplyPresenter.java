/*
 * Asks the promotion service for apply data on one activity and, when the reply arrives, opens the
 * screen that fits the outcome. getData stores the id and type in fields before it subscribes,
 * because the inner listener's onNext reads them later to pick and build the next Activity intent.
 * MyHttpResponseListener turns RxJava errors into onErrorResponse or onResponse calls, and it
 * routes successful replies by the reply's error code and the stored type. The request is
 * registered through the addTask method that comes from BasePresenter.
 */
package cn.zenribex.clzg.presenter.promotion;

import android.content.Context;
import android.util.Log;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ApplySuccessModel;
import cn.zenribex.clzg.ui.match.ApplyActivity;
import cn.zenribex.clzg.ui.match.ApplySuccessActivity;
import cn.zenribex.clzg.ui.match.LookScoreActivity;
import cn.zenribex.clzg.ui.match.MatcPayActivity;
import cn.zenribex.clzg.ui.match.MatchBookActivity;
import cn.zenribex.common.BasePresenter;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.http.OnHttpListener;
import cn.zenribex.common.http.OnHttpResponseListener;
import cn.zenribex.common.http.RxHttpException;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.model.HttpResponse;

import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class IsApplyPresenter extends BasePresenter {

    /**
     * Starts the next screen from onNext. On a type 522 success it is also finished when it is an
     * ApplyActivity.
     */
    private Context context;
    /**
     * Set by getData and read by onNext when the reply arrives, so a later getData call overwrites
     * it and a pending reply routes with the newest value.
     */
    private long id;
    private long type;

    public IsApplyPresenter(Context context, IBaseView view){
        super(view);
        this.context=context;
    }

    /**
     * Only act_id goes into the request. type is never sent; it only decides in onNext which
     * screen opens.
     */
    @CheckLogin
    public void getData(long id, long type){
        this.id=id;
        this.type=type;
        Map<String,Object> map=new HashMap<>();
        map.put("act_id",id);

        // The anonymous onResponse and onErrorResponse are reached only from onError below,
        // because onNext never calls them.
        addTask(HttpServiceFactory.getPromotionService().getApplyData(map)
                .compose(RxSchedulers.<ApplySuccessModel>normalSchedulers())
                .subscribeWith(new MyHttpResponseListener<ApplySuccessModel>(){
                    @Override
                    public void onResponse(ApplySuccessModel response, String message) {

                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast,int errCode) {

                    }
                }));
    }

    /**
     * onNext, onError and onComplete are final, so subclasses supply only the OnHttpListener
     * callbacks. The bound on T lets response.getData() be passed to ApplySuccessActivity and
     * ApplyActivity.
     */
    abstract class MyHttpResponseListener<T extends ApplySuccessModel> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {
        @Override
        public final void onError(Throwable e) {
            // On an HTTP-level failure, OnHttpResponseListener.onError turns the raw response into
            // a message, which is reported with code 0.
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                String errorString = OnHttpResponseListener.onError(httpException.response());

                onErrorResponse(errorString, false,0);
            } else if (e instanceof RxHttpException) {
                HttpResponse httpResponse = ((RxHttpException) e).response();
                int err = httpResponse.getStatus();
                // A non-zero status calls onResponse with a null model and the server message.
                // Status 0 serializes the payload back to JSON with Gson and passes it to
                // onErrorResponse with that status, which is 0.
                if (err != 0) {
                    onResponse(null, httpResponse.getMsg());
                } else {
                    String json = new Gson().toJson(httpResponse.getData());
                    onErrorResponse(json, false,err);
                }
            } else {
                // Any other throwable is described by getErrorString and reported with code -1.
                onErrorResponse(OnHttpResponseListener.getErrorString(e), false,-1);
            }
            // Logged after the callback, so the stack trace is kept whichever branch ran.
            Log.w("OnRxHttpRespListener", "", e);
        }

        @Override
        public final void onNext(HttpResponse<T> response) {
            // When error is 0 the reply is routed by the stored type; any other error reopens
            // ApplyActivity with the returned data. Example: error 0 with type 523 opens
            // MatchBookActivity. Error 0 with a type other than 521, 522, 523 or 540 opens
            // nothing.
            if(response.getError()==0){
                if(type==522){
                    context.startActivity(ApplySuccessActivity.newInstance(context,response.getData()));
                    // Only an ApplyActivity host is finished after the success screen starts; any
                    // other context stays open.
                    if(context instanceof ApplyActivity){
                        ((ApplyActivity)context).finish();
                    }
                }else if(type==521){
                    // These screens take id and type as strings built by concatenation, so id 15
                    // is passed as "15".
                    context.startActivity(MatcPayActivity.newInstance(context, id+"", type+""));
                }else if(type==523){
                    context.startActivity(MatchBookActivity.newInstance(context, id+"", type+""));
                }else if(type==540){
                    context.startActivity(LookScoreActivity.newInstance(context, id+"", type+""));
                }
            }else{
                context.startActivity(ApplyActivity.newInstance(context, id, response.getData()));
            }
        }

        /**
         * Nothing is done on completion; all routing happens in onNext.
         */
        @Override
        public final void onComplete() {

        }
    }
}
