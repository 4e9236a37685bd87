/*
 * Declares the article, comment, weather and user-action endpoints as a Retrofit interface, which
 * ArticleServiceFactory turns into a proxy. Every method POSTs the caller's map as the request
 * body and returns an RxJava Observable of HttpResponse wrapping the parsed payload, so nothing is
 * sent until the Observable is subscribed. All but collectToMKM carry absolute addresses, which
 * replace the Retrofit base address. Each request still passes through the factory's interceptors.
 */
package cn.zenribex.mkm.article.http;

import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.mkm.article.model.ArticleCatModel;
import cn.zenribex.mkm.article.model.ArticleCommentModel;
import cn.zenribex.mkm.article.model.ArticleCommentResult;
import cn.zenribex.mkm.article.model.ArticleDetailModel;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.CollectModel;
import cn.zenribex.mkm.article.model.FavorModel;
import cn.zenribex.mkm.article.model.WeatherModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ArticleApiService {

    @POST("http://ai.api.example/article/cat_list")
    Observable<HttpResponse<List<ArticleCatModel>>> getColumns(@Body Map<String, Object> map);

    @POST("http://ai.api.example/article/article_list")
    Observable<HttpResponse<List<ArticleModel>>> loadArticleList(@Body Map<String, Object> map);

    @POST("http://ai.api.example/article/article_relate_list")
    Observable<HttpResponse<List<ArticleModel>>> getArticleRelated(@Body Map<String, Object> map);

    @POST("http://ai.api.example/article/article_detail")
    Observable<HttpResponse<ArticleDetailModel>> loadArticleDetail(@Body Map<String, Object> map);

    @POST("http://ai.api.example/article/article_favor")
    Observable<HttpResponse<FavorModel>> articleFavor(@Body Map<String, Object> map);

    @POST("http://ai.api.example/weather/get_weather")
    Observable<HttpResponse<WeatherModel>> getWeather(@Body Map<String, Object> map);

    /**
     * The only relative path here, so it resolves against the base address given to the Retrofit
     * builder in ArticleServiceFactory; the payload type is left as Object.
     */
    @POST("newapi.php")
    Observable<HttpResponse<Object>> collectToMKM(@Body Map<String, Object> map);

    @POST("http://ai.api.example/article/article_collect")
    Observable<HttpResponse<CollectModel>> articleCollect(@Body Map<String, Object> map);

    /**
     * Declared as ArrayList rather than List, so Gson builds that concrete type for the data
     * payload.
     */
    @POST("http://ai.api.example/comment/comment_list")
    Observable<HttpResponse<ArrayList<ArticleCommentModel>>> getCommentList(@Body Map<String, Object> map);

    @POST("http://ai.api.example/comment/comment_favor")
    Observable<HttpResponse<FavorModel>> commentFavor(@Body Map<String, Object> map);

    @POST("http://ai.api.example/comment/comment_delete")
    Observable<HttpResponse<Object>> deleteComment(@Body Map<String, Object> map);

    @POST("http://ai.api.example/comment/comment_submit")
    Observable<HttpResponse<ArticleCommentResult>> submitComment(@Body Map<String, Object> map);

    /**
     * The query parameters travel in the annotated address itself, alongside the body map.
     */
    @POST("http://record.api.example/v1/api.php?c=collect&a=user_action")
    Observable<HttpResponse<Object>> submitUserAction(@Body Map<String, Object> map);

}
