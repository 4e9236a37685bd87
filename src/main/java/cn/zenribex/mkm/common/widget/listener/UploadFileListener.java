/*
 * Same shape as InterfaceDataResultListener: untyped data on success, or an error message.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 文件上传结果
 */
public interface UploadFileListener {
    void onSuccess(Object data);

    void onError(String msg);
}
