/*
 * Single shared client for uploads to one bucket, using STS credentials and fixed timeouts and
 * limits. Uploads for friend-circle posts, and images not tied to a post, carry an upload callback
 * so the server receives the file name, member id, upload time, index and type. A finished post
 * file updates the local send record by object name and refreshes that post on the main thread,
 * while avatar uploads report back to a listener on the main thread.
 */
package cn.zenribex.mkm.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.zenribex.clzg.oss.STSGetter;
import cn.zenribex.common.BaseApplication;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.common.widget.listener.UploadFileListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.FriendCircleEvent;
import cn.zenribex.mkm.model.CircleSendFileModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.oss.config.GlobalOssData;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

/**
 * mkm 的 OSS 上传：朋友圈图片、视频封面、朋友圈背景、头像。
 * 朋友圈相关的上传带 OSS 上传回调(GlobalOssData.OssUploadCallbackAddress)，把 upload_time、
 * index、type 一起交给服务器，服务器据此把文件挂到对应的动态上；
 * 朋友圈文件传完后按对象名更新本地发送记录(1 成功 2 失败)，并通知朋友圈刷新这条动态。
 * 回调都回到主线程。
 */
public class OssService {

    private static final String TAG = "OssService";

    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static OssService instance;

    /**
     * One client is shared by all uploads, so its limits apply to all of them together.
     */
    private final OSS oss;
    /**
     * Bound to the main looper, so anything posted here, such as listener calls and local record
     * updates, runs on the UI thread and not on the SDK's callback thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OssService() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        // Up to 9 uploads run at once; any more wait in the client's queue. Failed requests are
        // retried up to 2 more times.
        conf.setMaxConcurrentRequest(9);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(BaseApplication.getContext(), GlobalData.OssShenzhenAliyun, new STSGetter(), conf);
    }

    public static synchronized OssService getInstance() {
        if (instance == null) {
            instance = new OssService();
        }
        return instance;
    }

    /**
     * 发朋友圈时上传一个文件(sid 为本地发送记录)
     */
    public void asyncPutCircle(final int sid, final String objectKey, String localPath, long uploadTime, int index, int type) {
        PutObjectRequest put = new PutObjectRequest(GlobalOssData.Bucket, objectKey, localPath);
        // The same upload time and index are sent to the server, so it can match this file to its
        // post and position.
        put.setCallbackParam(callbackParam(objectKey, String.valueOf(uploadTime), index, type));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Status 1 marks the file as sent and 2 as failed; the local send record stores
                // these values.
                onCircleFileResult(sid, objectKey, 1);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e(TAG, "asyncPutCircle failed:" + errorInfo(clientException, serviceException));
                onCircleFileResult(sid, objectKey, 2);
            }
        });
    }

    /**
     * 重传发送失败的朋友圈文件
     */
    public void asynCretryCircleImage(int sid, String mid, long addTime, CircleSendFileModel fileModel, String localPath) {
        // The file type is mapped for the callback: file_type 1 is sent as type 2, and every other
        // value as type 1. The post's add time is reused as the upload time, so the server treats
        // the retry as the same post.
        asyncPutCircle(sid, fileModel.getF_upload_name(), localPath, addTime, fileModel.getIndex(), fileModel.getFile_type() == 1 ? 2 : 1);
    }

    /**
     * 上传不属于某条动态的图片(如朋友圈背景)，结果只由服务器的上传回调处理
     */
    public void asyncPutImage(String objectKey, String localPath, String uploadTime, int index, int type) {
        // The upload time is passed as a string as given, unlike asyncPutCircle, which takes a
        // long.
        PutObjectRequest put = new PutObjectRequest(GlobalOssData.Bucket, objectKey, localPath);
        put.setCallbackParam(callbackParam(objectKey, uploadTime, index, type));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i(TAG, "asyncPutImage success:" + request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e(TAG, "asyncPutImage failed:" + errorInfo(clientException, serviceException));
            }
        });
    }

    /**
     * 上传头像，成功时回调头像地址(图片地址前缀 + 对象名)
     */
    public void asyncPutUserHead(final String objectKey, String localPath, final UploadFileListener listener) {
        // No callback parameters are sent, so the server is not told of an avatar upload by OSS;
        // the caller receives the URL and must pass it on itself.
        PutObjectRequest put = new PutObjectRequest(GlobalOssData.Bucket, objectKey, localPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(GlobalData.OOSImageBaseUrl + objectKey);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The error text is built on the SDK thread before posting, so the runnable only
                // captures a final string.
                final String info = errorInfo(clientException, serviceException);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(info);
                    }
                });
            }
        });
    }

    /**
     * The three steps run in this order on the main thread: update the file status, clear the send
     * record, then read the post by sid to refresh the friend circle.
     */
    private void onCircleFileResult(final int sid, final String objectKey, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CircleData.getInstance().updateStatusByName(objectKey, status);
                CircleData.getInstance().clearCircleSendById(sid);
                FriendCircleEvent.getInstance().onRefresh(CircleData.getInstance().getSendCircleById(sid));
            }
        });
    }

    /**
     * OSS 上传回调：上传完成后 OSS 把这些值 POST 给服务器
     */
    private Map<String, String> callbackParam(String objectKey, String uploadTime, int index, int type) {
        Map<String, String> param = new HashMap<>();
        // The callback URL is built through GlobalData.url, in the same way as other API
        // addresses.
        param.put("callbackUrl", GlobalData.url(GlobalOssData.OssUploadCallbackAddress));
        // The body is form-encoded without escaping. For example, key a.jpg, member 7, time 100,
        // index 0 and type 1 give filename=a.jpg&member_id=7&upload_time=100&index=0&type=1, so
        // values containing & or = would split into more fields.
        param.put("callbackBody", "filename=" + objectKey
                + "&member_id=" + MemberModel.getInstance().getMember_id()
                + "&upload_time=" + uploadTime
                + "&index=" + index
                + "&type=" + type);
        return param;
    }

    /**
     * A service error takes priority over a client error; if both are null, the text is empty.
     */
    private static String errorInfo(ClientException clientException, ServiceException serviceException) {
        if (serviceException != null) {
            return serviceException.toString();
        }
        return clientException != null ? clientException.toString() : "";
    }
}
