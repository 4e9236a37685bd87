/*
 * Turns a failed request into a message for the user. onError reads the server's msg from a
 * Retrofit error body and falls back to the status code. getErrorString picks a fixed text by
 * exception type. Both are static and are called from OnRxHttpResponseListener.onError.
 */
package cn.zenribex.common.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.common.utils.JsonUtil;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 把请求失败转换成给用户看的提示文字。
 */
public class OnHttpResponseListener {

    /**
     * HTTP 错误：取错误体中服务器给出的 msg，没有时用状态码与原因
     */
    public static String onError(Response<?> response) {
        if (response == null) {
            return "服务器错误";
        }
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                // string() consumes the error body, so it can be read only once. A read or parse
                // failure falls through to the status-code text.
                HttpResponse httpResponse = JsonUtil.json2Bean(body.string(), HttpResponse.class);
                if (httpResponse != null && httpResponse.getMsg() != null && httpResponse.getMsg().length() > 0) {
                    return httpResponse.getMsg();
                }
            } catch (Exception e) {
                // 错误体不是 JSON
            }
        }
        // Example: a 502 whose body has no usable msg gives 服务器错误(502).
        return "服务器错误(" + response.code() + ")";
    }

    /**
     * 其它异常：网络不可用、超时、数据解析错误
     */
    public static String getErrorString(Throwable t) {
        // Order matters here. ConnectException, UnknownHostException and SocketTimeoutException
        // are all IOException subclasses, so the IOException branch must stay after them.
        if (t instanceof ConnectException || t instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (t instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (t instanceof JsonParseException) {
            return "数据解析错误";
        } else if (t instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        return "请求失败，请稍后重试";
    }
}
