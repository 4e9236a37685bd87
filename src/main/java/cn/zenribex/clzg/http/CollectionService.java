/*
 * Declares Retrofit calls for gathers: creating, reading, editing and deleting them, reading their
 * statistics, linking or unlinking posts, and listing related gathers or threads. Every path
 * starts with a slash, so Retrofit resolves it against the host root and drops any path part of
 * the base URL.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.CollectionDetailRealese;
import cn.zenribex.clzg.model.CollectionDetails;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CollectionService {

    @POST("/v3/gather/get_statistics")
    Observable<HttpResponse<CollectionDetailRealese>> getStatistics(@Body Map<String, Object> params);

    /**
     * 关联帖子
     */
    @POST("/v3/gather/join")
    Observable<HttpResponse<Object>> joinCollection(@Body Map<String, Object> params);

    /**
     * Returns MainPostModel items, the same type DevActivity takes for its card stack.
     */
    @POST("/v3/gather/get_user_gather")
    Observable<HttpResponse<List<MainPostModel>>> getUserGather(@Body Map<String, Object> params);

    /**
     * 删除关联帖子
     */
    @POST("/v3/gather/del_relation")
    Observable<HttpResponse<Object>> delRelation(@Body Map<String, Object> params);

    /**
     * Reads a gather by id for editing; editCollection then sends the changed fields with PUT to
     * the same /v3/gather/{id} resource, and getCollection reads it for display.
     */
    @GET("/v3/gather/{id}/edit")
    Observable<HttpResponse<CollectionDetails>> editCollectionDetails(@Path("id") long id);

    /**
     * 编辑专辑
     */
    @PUT("/v3/gather/{id}")
    Observable<HttpResponse<CollectionDetails>> editCollection(@Path("id") long id, @Body Map<String, Object> params);

    /**
     * 关联的专辑
     */
    @POST("/v3/gather/related")
    Observable<HttpResponse<List<RelatedCollection>>> getCollectionRelated(@Body Map<String, Object> params);

    @GET("/v3/gather/{id}")
    Observable<HttpResponse<CollectionDetails>> getCollection(@Path("id") long id);

    /**
     * Creates a gather by posting to the collection root, while the id-based GET, PUT and DELETE
     * calls each address a single gather.
     */
    @POST("/v3/gather")
    Observable<HttpResponse<CollectionDetails>> postCollection(@Body Map<String, Object> params);

    /**
     * DELETE carries no body; the id in the path selects the gather.
     */
    @DELETE("/v3/gather/{id}")
    Observable<HttpResponse<Object>> delCollection(@Path("id") long id);


    /**
     * Returns an ArrayList of RelatedCollection, the same item type that getCollectionRelated
     * returns in a List.
     */
    @POST("/v3/gather/thread_list")
    Observable<HttpResponse<ArrayList<RelatedCollection>>> getUserThreadList(@Body Map<String, Object> params);

}
