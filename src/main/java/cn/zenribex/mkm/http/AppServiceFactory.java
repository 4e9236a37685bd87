/*
 * Builds one Retrofit setup for the app's HTTP calls and hands out a lazily created ApiService
 * from it. Requests go through OK_HTTP_CLIENT, which keeps cookies in OkHttpCookie, runs
 * EncryptionInterceptor on each call and allows one minute each to connect, read and write.
 * Retrofit tries converters in the order they were added. StringConverterFactory therefore gets
 * the first say, and the Gson converter takes the rest; it reads HttpResponse through
 * HttpResponseDeserializer and writes null fields.
 */
package cn.zenribex.mkm.http;

import cn.zenribex.clzg.http.ApiService;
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

public class AppServiceFactory {

    private static ApiService apiService;

    public static OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .cookieJar(new OkHttpCookie())
            .addInterceptor(new EncryptionInterceptor())
            .build();

    //初始化Retrofit
    private static Retrofit sRetrofit = new Retrofit.Builder()
            .baseUrl("https://api.app-service.example")
            .addConverterFactory(StringConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                    //针对固定返回值格式
                    .registerTypeAdapter(HttpResponse.class, new HttpResponseDeserializer())
                    //序列化时保留null字段
                    .serializeNulls()
                    .create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OK_HTTP_CLIENT)
            .build();

    /**
     * The service is built on the first call, and the same instance is returned after that.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = createServiceInstance(ApiService.class);
        }
        return apiService;
    }

    /**
     * A generic helper; getApiService is its only caller here.
     */
    private static <T> T createServiceInstance(Class<T> serviceClazz){
        return sRetrofit.create(serviceClazz);
    }

}
