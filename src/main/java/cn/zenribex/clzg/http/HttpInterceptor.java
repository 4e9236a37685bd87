/*
 * Rewrites outgoing OkHttp requests for the app's own server. When no network is available,
 * intercept stops the call with ConnectException. Requests whose host appears in
 * GlobalData.getHttpUrl() go through getRequest; all others are sent unchanged. For POST and PUT,
 * getRequest reads the whole body as UTF-8, DES3-encrypts it with the current time in seconds, and
 * replaces it with a form of xdata, xtimestamp and access_token. Other methods keep their body and
 * get access_token as a query parameter. HttpResponseDeserializer decrypts responses with the same
 * KEY_DEFAULT.
 */
package cn.zenribex.clzg.http;

import android.util.Log;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.common.crypto.DES3;
import cn.zenribex.common.utils.NetworkUtils;
import cn.zenribex.common.utils.StringUtils;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpInterceptor implements Interceptor {
    /**
     * HttpResponseDeserializer also uses this key to decode the xdata in responses, so requests
     * and responses share it.
     */
    public static final String KEY_DEFAULT = "YOUR_DES3_KEY";
    private static final String TAG = "EncryptionInterceptor";


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Fails before the chain is called, so no later interceptor or network step runs.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            throw new ConnectException();
        }
        Request oiginRequest = chain.request();
        // The host check is a substring test on the configured URL string: a request to the API
        // host is rewritten, and a request to any host not contained in that string passes through
        // unchanged.
        if (GlobalData.getHttpUrl().contains(oiginRequest.url().host())) {
            Request request = getRequest(chain);
            return chain.proceed(request);
        }
        return chain.proceed(oiginRequest);
    }

    /**
     * 获取Requsest 对请求参数做了加密
     */
    private Request getRequest(Chain chain) throws IOException {
        Request oiginRequest = chain.request();

        //获取access_token并添加到Query字段中
        ShareClzgPreferences preferences = ShareClzgPreferences.getInstance();
        // Starts empty, so a logged-out user still sends an access_token field with an empty value
        // in POST and PUT forms.
        String access_token = "";
        if (preferences.getAccessToken() != null) {
            access_token = preferences.getAccessToken();
        }
        Request request;

        String method = oiginRequest.method();
        // The comparison ignores case; every other method, such as GET or DELETE, takes the
        // query-parameter branch.
        if ("POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method)) {
            //只对POST和PUT请求内容进行DES3加密
            RequestBody oiginBody = oiginRequest.body();
            final String oiginParams = getRequestBodyPlainText(oiginBody);
            // Seconds since the epoch, so 1234567 ms becomes 1234; the same value is the second
            // argument to DES3.encode and is sent as xtimestamp.
            long xtime = System.currentTimeMillis() / 1000L;
            String xdata = "";
            try {
                xdata = DES3.encode(oiginParams, String.valueOf(xtime), KEY_DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestBody = new FormBody.Builder()
                    .add("xdata", xdata)
                    .add("xtimestamp", String.valueOf(xtime))
                    .add("access_token", access_token)
                    .build();
            Log.i(TAG, "请求参数 " + oiginRequest.url().toString() + "\nxdata " + xdata + "\nxtimestamp " + xtime);
            // Content-Length is taken from the new form body because it replaces the original
            // body; the screen size from GlobalData goes into the w and h headers.
            request = oiginRequest.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                    .header("Content-Length", String.valueOf(requestBody.contentLength()))
                    .header("Cache-Control", "no-cache")
                    .header("app-version", "4.9.0")
                    .header("device", "android")
                    .header("w", GlobalData.HEADSCREEN_WIDTH + "")
                    .header("h", GlobalData.HEADSCREEN_HEIGHT + "")
                    .method(oiginRequest.method(), requestBody)
                    .build();
        } else {
            // These requests keep their URL and gain access_token only when a token is stored;
            // with no token, the query is left as it was.
            HttpUrl oiginUrl = oiginRequest.url();
            HttpUrl.Builder builder = oiginUrl.newBuilder();
            if (!StringUtils.isNullOrEmpty(access_token)) {
                builder.addEncodedQueryParameter("access_token", preferences.getAccessToken());
            }
            HttpUrl url = builder.build();
            request = oiginRequest.newBuilder()
                    .header("app-version", "4.9.0")
                    .header("device", "android")
                    .url(url)
                    .build();
        }
        return request;
    }

    /**
     * Writes the body into an in-memory buffer and returns it as UTF-8; a null body gives an empty
     * string, so a POST without a body still encrypts an empty payload.
     */
    private String getRequestBodyPlainText(final RequestBody requestBody) throws IOException {
        final Buffer buffer = new Buffer();
        if (requestBody != null) {
            requestBody.writeTo(buffer);
        }
        return buffer.readUtf8();
    }

    /**
     * 判断Token是否失效
     *
     * @return true 失效
     */
    private boolean isTokenExpired(Response response) {
        if (response.code() == 401 && LoginStatusUtil.isLogin()) {
            return true;
        } else {
            return false;
        }
    }
}
