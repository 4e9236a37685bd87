/*
 * Declares Retrofit endpoints for activities: listings and detail, packages, orders and payment,
 * tickets and invoices, sign-ups, admin verification, match periods and scores, activity threads,
 * and live sessions. Every method returns an Observable that sends its request on subscription and
 * parses the body into HttpResponse. Paths with a leading slash resolve from the host root, and
 * the others from the base URL.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.ApplySchoolModel;
import cn.zenribex.clzg.model.ApplySuccessModel;
import cn.zenribex.clzg.model.ApplyUserModel;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.model.LiveDetails;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.MatchBookModel;
import cn.zenribex.clzg.model.MatchPayModel;
import cn.zenribex.clzg.model.MatchPeriodModel;
import cn.zenribex.clzg.model.MatchScoreResult;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.model.TicketListModel;
import cn.zenribex.clzg.model.TicketModel;
import cn.zenribex.clzg.model.TicketModelManage;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.LiveDetailCommon;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PromotionService {
    /**
     * Lists activities with GET query parameters. getPromotionList below returns the same model
     * type but sends its filters as a POST body to a different path.
     */
    @GET("activity")
    Observable<HttpResponse<List<PromotionModel>>> getList(@QueryMap Map<String, Object> params);

    @POST("activity/getActivityList")
    Observable<HttpResponse<List<PromotionModel>>> getPromotionList(@Body Map<String, Object> params);

    @GET("activity/{id}")
    Observable<HttpResponse<PromotionModel>> getDetail(@Path("id") long id);

    @POST("user/get_my_activity")
    Observable<HttpResponse<ActivityModel>> getActivityList(@Body Map<String, Object> params);

    /**
     * The activity id is sent as the act_id query parameter.
     */
    @GET("activity/package")
    Observable<HttpResponse<List<PromotionPackageModel>>> getPackageList(@Query("act_id") int act_id);

    /**
     * Sends invoice details for an order and returns the result as CheckTicketModel.
     */
    @POST("activity/order/save_invoice")
    Observable<HttpResponse<CheckTicketModel>> getTicketBill(@Body Map<String, Object> params);

    @POST("activity/tickets")
    Observable<HttpResponse<List<TicketListModel>>> getTicketList(@Body Map<String, Object> params);

    /**
     * Unbind and bind take a body map and return CheckTicketModel.
     */
    @POST("activity/unbind_ticket")
    Observable<HttpResponse<CheckTicketModel>> unBindPhone(@Body Map<String, Object> params);

    @POST("activity/bind_ticket")
    Observable<HttpResponse<CheckTicketModel>> bindPhone(@Body Map<String, Object> params);


    /**
     * The list uses query parameters, while the detail below places orderId in the path, so 12
     * requests activity/order/12.
     */
    @GET("activity/order")
    Observable<HttpResponse<List<PromotionOrderModel>>> getOrderList(@QueryMap Map<String, Object> params);


    @GET("activity/order/{orderId}")
    Observable<HttpResponse<PromotionOrderModel>> getOrderDetail(@Path("orderId") long orderId);

    /**
     * 提交活动报名订单：id 活动id、name、num、package_id、phone；返回生成的订单
     */
    @POST("activity/order")
    Observable<HttpResponse<PromotionOrderModel>> submitOrder(@Body Map<String, Object> params);


    /**
     * Fetches payment data for an order. It is typed as PromotionOrderModel, like submitOrder.
     */
    @GET("activity/order/pay")
    Observable<HttpResponse<PromotionOrderModel>> getPayInfo(@QueryMap Map<String, Object> params);

    /**
     * Cancellation is a GET with order_id in the query string, returning an untyped Object
     * payload.
     */
    @GET("activity/order/cancelOrder")
    Observable<HttpResponse<Object>> cancelOrder(@Query("order_id") long order_id);

    @POST("user/followUser")
    Observable<HttpResponse<Object>> followUser(@Body Map<String, Object> params);

    @POST("activity/interact")
    Observable<HttpResponse<Object>> interact(@Body Map<String, Object> params);

    @POST("activity/apply")
    Observable<HttpResponse<ApplySuccessModel>> commitApplyData(@Body Map<String, Object> params);

    @GET("activity/apply")
    Observable<HttpResponse<ApplySuccessModel>> getApplyData(@QueryMap Map<String, Object> params);

    @GET("activity/sign")
    Observable<HttpResponse<List<ApplyUserModel>>> getApplyUserList(@QueryMap Map<String, Object> params);

    /**
     * The activity_admin endpoints verify tickets, sign-ups and comments and bind articles. Only
     * verify_ticket returns a typed model.
     */
    @POST("activity_admin/verify_ticket")
    Observable<HttpResponse<CheckTicketModel>> checkTicket(@Body Map<String, Object> params);

    @POST("activity_admin/verify_sign")
    Observable<HttpResponse<Object>> passUser(@Body Map<String, Object> params);

    @POST("activity_admin/verify_comment")
    Observable<HttpResponse<Object>> passComments(@Body Map<String, Object> params);

    @POST("activity_admin/bind_article")
    Observable<HttpResponse<Object>> bindArticle(@Body Map<String, Object> params);

    @GET("activity/payment/notice")
    Observable<HttpResponse<MatchPayModel>> getApyData(@QueryMap Map<String, Object> params);

    @POST("activity/join_cert")
    Observable<HttpResponse<MatchBookModel>> getMatchBook(@Body Map<String, Object> params);

    /**
     * The id fills activityId in the path, and the reply is parsed into an ArrayList.
     */
    @GET("activity/{activityId}/peroid")
    Observable<HttpResponse<ArrayList<MatchPeriodModel>>> getMatchPeriodList(@Path("activityId") long activityId);

    @GET("activity/thread")
    Observable<HttpResponse<MainModel>> getPostList(@QueryMap Map<String, Object> params);

    @GET("activity/thread/hot")
    Observable<HttpResponse<ArrayList<MainPostModel>>> getPostHostList(@QueryMap Map<String, Object> params);

    @POST("activity_admin/get_tickets")
    Observable<HttpResponse<List<TicketModelManage>>> getManageTicketList(@Body Map<String, Object> params);

    @POST("activity_admin/ticket_info")
    Observable<HttpResponse<TicketModel>> getManageTicketData(@Body Map<String, Object> params);

    @GET("activity/schoolarea")
    Observable<HttpResponse<ApplySchoolModel>> getSchoolList(@QueryMap Map<String, Object> params);


    /**
     * Leading slash: this resolves to /v3/live/{id} at the host root, and uid is sent as a query
     * string.
     */
    @GET("/v3/live/{id}")
    Observable<HttpResponse<LiveDetailCommon>> getLiveDetail(@Path("id") long id, @Query("uid") String user_id);

    /**
     * Like the other /v3/live calls here, this resolves from the host root rather than the base
     * URL path.
     */
    @POST("/v3/live")
    Observable<HttpResponse<LiveDetails>> getStartLiveMode(@Body Map<String, Object> params);

    @POST("/v3/live/get_recommend")
    Observable<HttpResponse<List<LiveDetails>>> getLiveRecommend(@Body Map<String, Object> params);

    /**
     * Same GET path as MatchService.getMatchScore, but parsed into MatchScoreResult instead of
     * MatchScoreModels.
     */
    @GET("activity/score")
    Observable<HttpResponse<MatchScoreResult>> getMatchScoreList(@QueryMap Map<String, Object> params);

    @POST("/v3/live/set_live_status")
    Observable<HttpResponse<Object>> setLiveStatus(@Body Map<String, Object> params);
}
