/*
 * Declares Retrofit endpoints for tabs, tags, tag-linked threads and tag followers. Calls return
 * Observables parsed into HttpResponse. Maps go as a JSON body or as query parameters depending on
 * @Body or @QueryMap.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.ApplyUserModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PageResponse;
import cn.zenribex.clzg.model.PostTagResult;
import cn.zenribex.clzg.model.TagDetailModel;
import cn.zenribex.clzg.model.TagModel;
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

public interface TagService {
    /**
     * Tabs are fetched by POST from the tab path, not the tag path, and parsed into an ArrayList.
     */
    @POST("tab/TabList")
    Observable<HttpResponse<ArrayList<TagModel>>> getList(@Body Map<String, Object> params);

    @POST("tag/get_recomend_list")
    Observable<HttpResponse<PostTagResult>> getRecomendList(@Body Map<String, Object> params);

    @GET("tag/get_all_tags")
    Observable<HttpResponse<PostTagResult>> getPostTagAll();

    /**
     * Results arrive wrapped in PageResponse, unlike the unwrapped lists elsewhere here.
     */
    @GET("tag/all_tag")
    Observable<HttpResponse<PageResponse<ArrayList<TagModel>>>> getTagAll(@QueryMap Map<String, Object> params);

    @GET("thread/get_list_by_tag")
    Observable<HttpResponse<List<MainPostModel>>> getPostList(@QueryMap Map<String, Object> params);

    /**
     * Both values travel in the query string of a GET, for example
     * tag/set_record?action=add&tagid=3.
     */
    @GET("tag/set_record")
    Observable<HttpResponse<Object>> favorite(@Query("action") String action, @Query("tagid") long tagid);

    @POST("tag/get_tag_user")
    Observable<HttpResponse<List<ApplyUserModel>>> getTagUserList(@Body Map<String, Object> params);

    @POST("user/shareTag")
    Observable<HttpResponse<Void>> reportShare(@Body Map<String, Object> params);

    @POST("tag")
    Observable<HttpResponse<TagModel>> addTag(@Body Map<String, Object> params);

    /**
     * The reply is parsed as the list of TagModel entries.
     */
    @POST("tag/bind_tag_thread")
    Observable<HttpResponse<List<TagModel>>> bindTagPost(@Body Map<String, Object> params);

    /**
     * tagId is placed in the path, so 8 requests tag/8.
     */
    @GET("tag/{id}")
    Observable<HttpResponse<TagDetailModel>> getTagDetail(@Path("id") long tagId);

    /**
     * The id is sent as the tab_id query parameter.
     */
    @GET("thread/cates")
    Observable<HttpResponse<List<TagModel>>> getCates(@Query("tab_id") int id);
}
