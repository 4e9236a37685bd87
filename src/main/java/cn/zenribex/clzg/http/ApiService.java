/*
 * Declares Retrofit endpoints for app configuration, push token registration, orders and agreement
 * text, each returning an RxJava Observable of HttpResponse around the typed payload. getOrderList
 * and getOrderDetail post to the same path, so the contents of the body map decide which result
 * the server returns.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.AgreeMentModel;
import cn.zenribex.clzg.model.BillModel;
import cn.zenribex.clzg.model.ConfigModel;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

    @GET("system_info")
    Observable<HttpResponse<ConfigModel>> getConfig();

    /**
     * 将推送token信息发送给后台
     */
    @POST("push/save_xg_token")
    Observable<HttpResponse<Void>> sendXGToken(@Body Map<String, Object> params);

    /**
     * 获取订单列表
     */
    @POST("newapi.php")
    Observable<HttpResponse<List<BillModel>>> getOrderList(@Body Map<String, Object> params);

    /**
     * 获取订单详情
     */
    @POST("newapi.php")
    Observable<HttpResponse<BillModel>> getOrderDetail(@Body Map<String, Object> params);

    @POST("get_text")
    Observable<HttpResponse<AgreeMentModel>> getAgreement(@Body Map<String, Object> params);


}
