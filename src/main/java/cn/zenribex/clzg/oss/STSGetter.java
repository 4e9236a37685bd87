/*
 * Supplies temporary OSS credentials to the Alibaba OSS SDK. The SDK calls getFederationToken,
 * which fetches a token from the app's server and wraps it in an OSSFederationToken.
 */
package cn.zenribex.clzg.oss;

import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.oss.model.OSSModel;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * OSS文件上传
 */
public class STSGetter extends OSSFederationCredentialProvider {

    @Override
    public OSSFederationToken getFederationToken() {
        Call<HttpResponse<OSSModel>> oss = null;
        try {
            oss = HttpServiceFactory.getOssHttpService().getOssToken();
            // execute() is a blocking Retrofit call, so this runs on whatever thread the SDK uses
            // to request credentials.
            Response<HttpResponse<OSSModel>> response = oss.execute();
            HttpResponse<OSSModel> body = response.body();
            // An error code of 0 in the response body means success; any other code, a missing
            // body, or an IOException falls through to return null.
            if (body != null && body.getError() == 0) {
                OSSModel model = body.getData();
                return new OSSFederationToken(model.getAccessKeyId(),
                        model.getAccessKeySecret(), model.getSecurityToken(),
                        model.getExpiration());
            }
        } catch (IOException e) {
        }
        return null;
    }
}
