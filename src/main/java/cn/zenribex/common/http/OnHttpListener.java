/*
 * Result callbacks for one request; T is the type of the parsed data passed on success.
 */
package cn.zenribex.common.http;

/**
 * 请求结果回调：成功时 onResponse 收到 data 与 msg，失败时 onErrorResponse 收到提示、是否网络错误与错误码。
 */
public interface OnHttpListener<T> {

    void onResponse(T result, String msg);

    void onErrorResponse(String msg, boolean isNetworkError, int errorCode);
}
