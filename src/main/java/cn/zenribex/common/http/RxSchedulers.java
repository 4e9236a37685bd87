/*
 * Supplies a transformer to apply with compose(). The request subscribes on the io scheduler, and
 * results and errors reach the observer on the Android main thread.
 */
package cn.zenribex.common.http;

import cn.zenribex.common.model.HttpResponse;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求线程切换：在 io 线程请求，在主线程回调。
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<HttpResponse<T>, HttpResponse<T>> normalSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
