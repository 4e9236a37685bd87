/*
 * Runs responses through RxSchedulers.normalSchedulers and an OnRxHttpResponseListener that
 * records each callback as a line in calls, then checks which callback fired and with what. A body
 * without an error gives its data and msg, and one with an error code gives its msg and that code.
 * An HTTP error gives the body's msg with code 0, and a connection failure gives a fixed text with
 * -1.
 */
package cn.zenribex.common.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenribex.common.model.HttpResponse;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The request flow of the presenters: compose(RxSchedulers.normalSchedulers()).subscribeWith(OnRxHttpResponseListener). */
@RunWith(RobolectricTestRunner.class)
public class OnRxHttpResponseListenerTest {

    /**
     * Holds one entry per callback, in the order they fired.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        // Undoes the io scheduler swap, so later tests get the real io scheduler.
        RxJavaPlugins.reset();
    }

    private void request(Observable<HttpResponse<String>> call) {
        // Work subscribed on io then runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        call.compose(RxSchedulers.normalSchedulers()).subscribeWith(new OnRxHttpResponseListener<String>() {
            @Override
            public void onResponse(String result, String msg) {
                calls.add("ok " + result + " " + msg);
            }

            @Override
            public void onErrorResponse(String msg, boolean isNetworkError, int errorCode) {
                calls.add("error " + msg + " " + errorCode);
            }
        });
        // Delivery on the main thread waits in the main looper. Idling it runs the callback before
        // request returns, so each request adds its line in call order.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void zeroErrorDeliversDataAndOtherCodesGoToTheErrorCallback() {
        HttpResponse<String> ok = new HttpResponse<>();
        ok.setData("list");
        ok.setMsg("成功");
        HttpResponse<String> refused = new HttpResponse<>();
        refused.setError(3011);
        refused.setMsg("名额已满");

        request(Observable.just(ok));
        request(Observable.just(refused));

        assertEquals("ok list 成功", calls.get(0));
        assertEquals("error 名额已满 3011", calls.get(1));
    }

    @Test
    public void httpErrorShowsTheServersMessageAndNetworkFailureAFixedText() {
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"error\":1,\"msg\":\"请先登录\"}");

        request(Observable.error(new HttpException(Response.error(401, body))));
        request(Observable.error(new java.net.ConnectException()));

        // Both the body's error 1 and the status 401 are dropped: only the body's msg comes
        // through, with code 0.
        assertEquals("error 请先登录 0", calls.get(0));
        assertEquals("error 网络连接失败，请检查网络 -1", calls.get(1));
    }
}
