/*
 * Declares the Retrofit calls for fetching postcard templates and for saving a postcard, which
 * returns a CardDataNew.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.CardDataNew;
import cn.zenribex.clzg.model.CardTypeModel;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CardService {
    /**
     * A POST with no body, so this call sends no parameters of its own.
     */
    @POST("postcard_templates")
    Observable<HttpResponse<List<CardTypeModel>>> getCardType();

    @POST("postcard/save")
    Observable<HttpResponse<CardDataNew>> getCardUrl(@Body Map<String, Object> Params);
}
