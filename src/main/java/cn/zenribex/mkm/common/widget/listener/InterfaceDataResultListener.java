/*
 * Success passes an untyped result that the caller must cast, and an error passes a message.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 接口请求结果回调
 */
public interface InterfaceDataResultListener {
    void onSuccess(Object data);

    void onError(String msg);
}
