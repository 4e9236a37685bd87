/*
 * Declares Retrofit endpoints for match activities: posting a score, reading scores, fetching
 * exercises and fetching a certificate. Each method returns an Observable that sends the request
 * only when subscribed and parses the body into HttpResponse.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.CertificateModel;
import cn.zenribex.clzg.model.MatchEndModel;
import cn.zenribex.clzg.model.MatchScoreModels;
import cn.zenribex.common.model.HttpResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MatchService {
    /**
     * Same path as getMatchScore, but POSTed. The map is written as a JSON body by Gson rather
     * than as query parameters.
     */
    @POST("activity/score")
    Observable<HttpResponse<MatchEndModel>> upMatchEnd(@Body Map<String, Object> params);

    @GET("activity/score")
    Observable<HttpResponse<MatchScoreModels>> getMatchScore(@QueryMap Map<String, Object> params);

    @GET("activity/exercises")
    Observable<HttpResponse<MatchEndModel>> getMatchSubject(@QueryMap Map<String, Object> params);

    /**
     * The id is sent as the act_id query parameter, for example activity/certificate?act_id=42.
     */
    @GET("activity/certificate")
    Observable<HttpResponse<CertificateModel>> getCertificate(@Query("act_id") long id);

}
