/*
 * Uploads local files to an OSS bucket asynchronously and passes progress, success and failure to
 * an OnUploadListener. getInstance builds one shared client with fixed timeout, concurrency and
 * retry settings and stores it in a static field. asyncPutImage then turns an UploadModel's object
 * key and file path into a PutObjectRequest and submits it. The listener is either passed to the
 * two-argument call or, in the one-argument overload, taken from the instance field set by a
 * constructor or setOnUploadListener.
 */
package cn.zenribex.oss;

import android.content.Context;

import cn.zenribex.oss.config.GlobalOssData;
import cn.zenribex.oss.model.UploadModel;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OSSService {
    public static OSSService ossService;
    private String bucket;
    private OSS oss;
    private OnUploadListener onUploadListener;
    private String callbackAddress = GlobalOssData.OssUploadCallbackAddress;
    private final static int partSize = 1024 * 256;

    public OSSService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public OSSService(OSS oss, String bucket, OnUploadListener onUploadListener) {
        this.oss = oss;
        this.bucket = bucket;
        this.onUploadListener = onUploadListener;
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * Only the first call builds the client, using that call's context and provider; later calls
     * return the stored instance and ignore their arguments. The instance is created without a
     * listener, so callers must set one or pass one with each upload.
     */
    public static OSSService getInstance(Context mContext, OSSFederationCredentialProvider credentialProvider){

        if(ossService == null){
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
            conf.setSocketTimeout(15 * 1000); // socket超时，15秒
            conf.setMaxConcurrentRequest(9); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSS oss = new OSSClient(mContext, GlobalOssData.Endpoint, credentialProvider,conf);
            ossService = new OSSService(oss,GlobalOssData.Bucket);
        }
        return ossService;
    }

    //异步上传图片
    public void asyncPutImage(UploadModel uploadModel, final OnUploadListener onUploadListener) {

        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(bucket, uploadModel.getObjectKey(), uploadModel.getUploadFilePath());
        // Reports bytes sent so far against the total, passing the object key first and the local
        // file path second.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (onUploadListener != null) {
                    onUploadListener.onProgress(request.getObjectKey(), request.getUploadFilePath(), currentSize, totalSize);
                }
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (onUploadListener != null) {
                    // The listener's first argument, named url, receives the local upload file
                    // path, not a remote address; the order is the reverse of onProgress.
                    onUploadListener.onSuccess(request.getUploadFilePath(),request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String info = "";
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                // When both exceptions are present the server message replaces the client one;
                // when neither is, listeners receive an empty string.
                if (serviceException != null) {
                    // 服务端异常优先
                    info = serviceException.toString();
                }
                if (onUploadListener != null) {
                    onUploadListener.onFailure(info);
                }
            }
        });
    }

    /**
     * With no stored listener the upload still runs but no result is reported.
     */
    public void asyncPutImage(UploadModel uploadModel) {
        asyncPutImage(uploadModel,this.onUploadListener);
    }


    public interface OnUploadListener {
        void onSuccess(String url,String objectKey);

        void onFailure(String info);

        void onProgress(String objectKey, String url, long currentSize, long totalSize);
    }
}
