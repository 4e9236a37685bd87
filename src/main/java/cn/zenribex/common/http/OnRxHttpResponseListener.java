/*
 * Observer for requests whose body is the common HttpResponse wrapper. onNext splits success from
 * a server-reported failure by the error field. onError turns thrown failures into messages
 * through OnHttpResponseListener. Subclasses supply onResponse and onErrorResponse, which run on
 * whatever thread the chain observes on.
 */
package cn.zenribex.common.http;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.google.gson.Gson;

import cn.zenribex.common.model.HttpResponse;
import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 解析服务器统一结构的观察者：error 为 0 时把 data 交给 onResponse，否则把 msg 与错误码交给 onErrorResponse；
 * 请求异常转换成提示文字后交给 onErrorResponse。
 */
public abstract class OnRxHttpResponseListener<T> extends DisposableObserver<HttpResponse<T>> implements OnHttpListener<T> {

    @Override
    public void onNext(HttpResponse<T> response) {
        // Only error 0 counts as success. msg is passed along with data even on success.
        if (response.getError() == 0) {
            onResponse(response.getData(), response.getMsg());
        } else {
            onErrorResponse(response.getMsg(), false, response.getError());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // A failure by HTTP status passes code 0, not a server error code.
            onErrorResponse(OnHttpResponseListener.onError(((HttpException) e).response()), false, 0);
        } else if (e instanceof RxHttpException) {
            HttpResponse response = ((RxHttpException) e).response();
            int error = response.getStatus();
            if (error != 0) {
                onResponse(null, response.getMsg());
            } else {
                onErrorResponse(new Gson().toJson(response.getData()), false, error);
            }
        } else {
            // Only these three types set the network flag. Other IOExceptions still get a message
            // but with the flag false. Every case in this branch passes code -1.
            boolean isNetworkError = e instanceof ConnectException
                    || e instanceof UnknownHostException
                    || e instanceof SocketTimeoutException;
            onErrorResponse(OnHttpResponseListener.getErrorString(e), isNetworkError, -1);
        }
        // Every error is logged at warn level, after the callback has run.
        Log.w("OnRxHttpRespListener", "", e);
    }

    @Override
    public void onComplete() {

    }
}
