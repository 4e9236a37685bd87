/*
 * Gson model of the server's common envelope. T is the shape of data and follows the declared
 * return type of the call.
 */
package cn.zenribex.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回的统一结构：error 为 0 表示成功，data 为数据，msg 为提示信息。
 */
public class HttpResponse<T> {

    /**
     * status is separate from error. onNext tests error, while the RxHttpException path in
     * OnRxHttpResponseListener reads status.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("error")
    private int error;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    /**
     * Has no setter, so only Gson fills it.
     */
    @SerializedName("access_token")
    private String accessToken;

    public int getStatus() {
        return status;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
