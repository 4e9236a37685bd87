/*
 * Declares the Retrofit endpoints for threads (posts), comments, rankings, templates, reports and
 * feedback. Calls return Observables that send the request on subscription. Map parameters become
 * a JSON body under @Body or query parameters under @QueryMap. For @QueryMap, Retrofit turns each
 * value into a string and rejects null keys or values with IllegalArgumentException.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.AppIdeaModel;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.model.HotModel;
import cn.zenribex.clzg.model.LocationDataModel;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.clzg.model.PostCommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.PostTemplateModel;
import cn.zenribex.clzg.model.RankReulst;
import cn.zenribex.clzg.model.ReCommendUserModel;
import cn.zenribex.clzg.model.ReportTypeModel;
import cn.zenribex.clzg.model.TopResult;
import cn.zenribex.common.model.HttpResponse;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PostService {
    /**
     * The payload stays an untyped JsonObject, so callers read its fields by name.
     */
    @POST("broadcast_feedback")
    Observable<HttpResponse<JsonObject>> closeInform(@Body Map<String, Object> params);

    @GET("idea")
    Observable<HttpResponse<List<HotModel>>> getHotData();

    @POST("recommend/user")
    Observable<HttpResponse<List<ReCommendUserModel>>> getRecommendUserList();

    @GET("thread/get_thread_like_user_list")
    Observable<HttpResponse<List<FansModel>>> getPostLike(@QueryMap Map<String, Object> params);

    @POST("getImgList")
    Observable<HttpResponse<OnlinePicModel>> getPicData(@Body Map<String, Object> params);

    @POST("postcard/cover")
    Observable<HttpResponse<List<OnlineCardDataModel>>> getOnlineCard();

    @GET("feedback/types")
    Observable<HttpResponse<List<AppIdeaModel>>> getAppIdeaList(@QueryMap Map<String, Object> params);

    /**
     * Void payload: only the HttpResponse wrapper fields carry meaning.
     */
    @POST("feedback/advice")
    Observable<HttpResponse<Void>> sendAppIdea(@Body Map<String, Object> params);

    @POST("news_area")
    Observable<HttpResponse<List<LocationDataModel>>> getLactionList();

    /**
     * Creates a thread. The overload below sends the same kind of body with PUT to thread/{id} to
     * change an existing thread.
     */
    @POST("thread")
    Observable<HttpResponse<PostModel>> sendPost(@Body Map<String, Object> params);


    @PUT("thread/{id}")
    Observable<HttpResponse<PostModel>> sendPost(@Path("id") long id, @Body Map<String, Object> params);

    @GET("thread/getTemplateList")
    Observable<HttpResponse<List<PostTemplateModel>>> getPostTemplate();

    /**
     * Both values are query parameters, for example settop?tid=5&top=1.
     */
    @GET("settop")
    Observable<HttpResponse<TopResult>> setTop(@Query("tid") long tid, @Query("top") int top);

    @POST("thread/set_template")
    Observable<HttpResponse<JsonObject>> setPostTemplate(@Body Map<String, Object> params);

    @POST("threadrecord/set_record")
    Observable<HttpResponse<Object>> setPostData(@Body Map<String, Object> params);

    @GET("ranklist/get_rank_list_new")
    Observable<HttpResponse<RankReulst>> getRankList(@QueryMap Map<String, Object> params);

    @POST("thread/get_thread_by_tab")
    Observable<HttpResponse<MainModel>> getMainList(@Body Map<String, Object> params);

    /**
     * A POST with no body. The tid travels in the query string.
     */
    @POST("thread/get_recommend")
    Observable<HttpResponse<List<MainPostModel>>> getRecommendList(@Query("tid") long tid);

    /**
     * getDetailtest below hits the same path but declares a raw HttpResponse with no payload type.
     */
    @GET("thread/{id}")
    Observable<HttpResponse<PostModel>> getDetail(@Path("id") long id);

    @GET("thread/{id}")
    Observable<HttpResponse> getDetailtest(@Path("id") long id);


    @POST("mask")
    Observable<HttpResponse<Object>> setMask(@Body Map<String, Object> params);

    @DELETE("thread/{id}")
    Observable<HttpResponse<PostModel>> deletePost(@Path("id") long id);

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path in the
     * base URL. For example, a base of host/api/ gives host/v3/live/9.
     */
    @DELETE("/v3/live/{id}")
    Observable<HttpResponse<Object>> deleteLivePost(@Path("id") long id);

    @POST("report")
    Observable<HttpResponse<ReportTypeModel>> sendPostReport(@Body Map<String, Object> params);

    @GET("report/get_report_types")
    Observable<HttpResponse<List<ReportTypeModel>>> getReportList(@QueryMap Map<String, Object> params);

    @POST("comment/zan")
    Observable<HttpResponse<PostCommentModel>> commentLike(@Body Map<String, Object> params);

    @POST("comment")
    Observable<HttpResponse<PostCommentModel>> sendComment(@Body Map<String, Object> params);

    /**
     * The comment list is fetched with POST, with filters in the JSON body.
     */
    @POST("comment/get_comment_list")
    Observable<HttpResponse<List<PostCommentModel>>> getCommentList(@Body Map<String, Object> params);

    /**
     * The same id and mod pair is passed to getCommentDetail below.
     */
    @DELETE("comment/{id}")
    Observable<HttpResponse<PostCommentModel>> deleteComment(@Path("id") long id, @Query("mod") String mode);

    @GET("comment/{id}")
    Observable<HttpResponse<PostCommentModel>> getCommentDetail(@Path("id") long id, @Query("mod") String mod);

    @GET("comment/brilliant")
    Observable<HttpResponse<List<PostCommentModel>>> getCommentListHot(@QueryMap Map<String, Object> params);

}
