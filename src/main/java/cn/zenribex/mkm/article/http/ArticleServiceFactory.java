/*
 * Builds one shared OkHttp client and one Retrofit instance, and hands out a lazily created
 * ArticleApiService proxy from them. Application interceptors run in the order they were added, so
 * each request first has its address passed through GlobalData.url and then goes through
 * EncryptionInterceptor. The client keeps cookies in an OkHttpCookie jar and allows one minute
 * each to connect, read and write. Bodies are converted by StringConverterFactory when it accepts
 * the type; otherwise a Gson parses HttpResponse through HttpResponseDeserializer and writes null
 * map values instead of dropping them.
 */
package cn.zenribex.mkm.article.http;

import cn.zenribex.common.gson.HttpResponseDeserializer;
import cn.zenribex.common.http.EncryptionInterceptor;
import cn.zenribex.common.http.OkHttpCookie;
import cn.zenribex.common.http.StringConverterFactory;
import cn.zenribex.common.model.HttpResponse;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ArticleServiceFactory {

    /**
     * Cached proxy, null until getApiService first runs.
     */
    private static ArticleApiService mArticleApiService;
    /**
     * OkHttpClient.
     */
    public static OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .cookieJar(new OkHttpCookie())
            // 每个地址(含注解里的绝对地址)都经 GlobalData.url 的设置
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(cn.zenribex.mkm.config.GlobalData.url(chain.request().url().toString())).build()))
            .addInterceptor(new EncryptionInterceptor())
            .build();

    /**
     * Retrofit instance.
     */
    private static Retrofit sRetrofit = new Retrofit.Builder().baseUrl("http://wj.api.example")
            .addConverterFactory(StringConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    .registerTypeAdapter(HttpResponse.class, new HttpResponseDeserializer())
                    .serializeNulls()
                    .create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OK_HTTP_CLIENT)
            .build();

    /**
     * get api service.
     *
     * @return ApiService instance
     */
    public static ArticleApiService getApiService() {
        // Created on the first call only; later calls reuse the same proxy and its Retrofit.
        if (mArticleApiService == null) {
            mArticleApiService = createServiceInstance(ArticleApiService.class);
        }
        return mArticleApiService;
    }

    /**
     * create a api.
     *
     * @param clazz the api you want created
     * @param <T>   class type
     * @return class instance
     */
    protected static <T> T createServiceInstance(Class<T> clazz) {
        // Works for any Retrofit interface, and each one shares the same client, converters and
        // RxJava call adapter.
        return sRetrofit.create(clazz);
    }

}
