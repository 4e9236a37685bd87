/*
 * Declares Retrofit endpoints for weather data and for upload tokens.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.WeatherModels;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.oss.model.OSSModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OssHttpService {
    @POST("weather")
    Observable<HttpResponse<WeatherModels>> getWeathers(@Body Map<String, Object> params);

    /**
     * This returns a plain Call, so nothing is sent until the caller runs execute or enqueue on
     * it.
     */
    @GET("oss_token")
    Call<HttpResponse<OSSModel>> getOssToken();

    /**
     * This POST carries no parameters and returns its token through an Observable.
     */
    @POST("video_oss_token")
    Observable<HttpResponse<OSSModel>> getVideoOssToken();

}
