/*
 * Declares Retrofit calls for the office list, its popular replies and a join request, each
 * posting to a zhengmin path. onclicJoin sends no body and receives a String payload.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.GovernmentHotCommentModel;
import cn.zenribex.clzg.model.GovernmentModel;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GovernmentService {
    /**
     * 政屋列表
     */
    @POST("zhengmin/office")
    Observable<HttpResponse<GovernmentModel>> getGovernmentList(@Body Map<String, Object> params);
    /**
     * 政屋热门回复
     */
    @POST("zhengmin/reply")
    Observable<HttpResponse<GovernmentHotCommentModel>> getGovernemtHotComments(@Body Map<String, Object> params);
    /**
     * 申请加入政屋
     */
    @POST("zhengmin/join")
    Observable<HttpResponse<String>> onclicJoin();

}
