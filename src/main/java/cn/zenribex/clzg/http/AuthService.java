/*
 * Declares Retrofit calls for reading and submitting authentication info and for fetching the
 * profession list, each returning an Observable of HttpResponse.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.clzg.model.ProfessionModel;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AuthService {

    @GET("authentication")
    Observable<HttpResponse<AuthInfoModel>> getAuthInfo();

    /**
     * Uses the same path as getAuthInfo: GET reads the current info, while this POST submits the
     * fields in the map, and the payload type is left as Object.
     */
    @POST("authentication")
    Observable<HttpResponse<Object>> submit(@Body Map<String, Object> params);

    /**
     * 获取职业列表
     */
    @GET("profession")
    Observable<HttpResponse<ArrayList<ProfessionModel>>> getProfession(@QueryMap Map<String, Object> params);



}
