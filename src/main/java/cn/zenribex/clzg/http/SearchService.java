/*
 * Declares Retrofit GET endpoints for hot search keywords, keyword search and hot content. Each
 * returns an Observable that sends the request on subscription and parses it into HttpResponse.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.SearchHotModel;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.SearchResult;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchService {
    @GET("Search/hotSearch")
    Observable<HttpResponse<List<SearchKeyModel>>> searchHot();

    /**
     * Every map entry becomes a query parameter, and a null key or value makes Retrofit throw
     * IllegalArgumentException.
     */
    @GET("Search")
    Observable<HttpResponse<SearchResult>> search(@QueryMap Map<String, Object> params);

    @GET("Search/hotcontent")
    Observable<HttpResponse<List<SearchHotModel>>> searchHotItem();

}
