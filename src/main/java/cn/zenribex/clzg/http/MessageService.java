/*
 * Declares Retrofit endpoints for user notices and for comment and like records. Each call returns
 * an Observable that sends the request on subscription and parses the result into HttpResponse.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.CommentZanModel;
import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MessageService {

    @GET("notify/get_user_notify_msg_list")
    Observable<HttpResponse<List<NoticeModel>>> getNoticeList(@QueryMap Map<String, Object> params);

    /**
     * The nid string is URL-encoded and placed into the path, so "7" requests notify/7.
     */
    @GET("notify/{id}")
    Observable<HttpResponse<NoticeModel>> getNoticeDetails(@Path("id") String nid);

    @GET("likecomment")
    Observable<HttpResponse<List<CommentZanModel>>> getComments(@QueryMap Map<String, Object> params);

    /**
     * Params go as a POST JSON body, and the reply is parsed as a list of CommentZanModel, the
     * same type that getComments returns.
     */
    @POST("zhengmin/response")
    Observable<HttpResponse<List<CommentZanModel>>> getOffComments(@Body Map<String, Object> params);

}
