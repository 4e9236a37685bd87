/*
 * Builds one shared Retrofit instance in the static initializer and hands out lazily created,
 * cached proxies for each endpoint interface. Each getter checks its static field, calls
 * createServiceInstance on first use, stores the proxy, and returns that same object on every
 * later call. All proxies share OK_HTTP_CLIENT with its cookie jar and interceptor, the Gson
 * setup, and the base URL, which is read from GlobalData once at class load. A change to that URL
 * therefore reaches no proxy after the class has initialized.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.common.http.OkHttpCookie;
import cn.zenribex.common.http.StringConverterFactory;
import cn.zenribex.common.model.HttpResponse;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpServiceFactory {
    /**
     * Cached proxy for ApiService. It stays null until the first getApiService call fills it.
     */
    private static ApiService apiService;

    /**
     * On the first call this builds the proxy through the shared Retrofit and caches it, so later
     * calls skip proxy creation. Every getter below follows the same check, create and store
     * pattern over its own static field.
     */
    public static CollectionService getCollectionService() {
        if (collectionService == null) {
            collectionService = createServiceInstance(CollectionService.class);
        }
        return collectionService;
    }

    private static CollectionService collectionService;

    public static GovernmentService getGovernmentService() {
        if (governmentService == null) {
            governmentService = createServiceInstance(GovernmentService.class);
        }
        return governmentService;
    }

    private static GovernmentService governmentService;

    public static MessageService getMessageService() {
        if (messageService == null) {
            messageService = createServiceInstance(MessageService.class);
        }
        return messageService;
    }

    private static MessageService messageService;

    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = createServiceInstance(ApiService.class);
        }
        return apiService;
    }

    /**
     * OssHttpService is cached the same way. Its getOssToken returns a Call rather than an
     * Observable, and Retrofit's built-in adapter handles that type alongside the RxJava one.
     */
    public static OssHttpService getOssHttpService() {
        if (ossHttpService == null) {
            ossHttpService = createServiceInstance(OssHttpService.class);
        }
        return ossHttpService;
    }

    private static OssHttpService ossHttpService;


    /**
     * Writes the text at WARN level through OkHttp's platform logger, with no throwable attached.
     */
    private static void log(String text) {
        Platform.get().log(Platform.WARN, text, null);
    }

    /**
     * Retrofit.create returns a dynamic proxy whose methods are turned into HTTP calls from their
     * annotations. It throws IllegalArgumentException when clazz is not an interface. sRetrofit is
     * already assigned here because the static block runs before any static method can be called.
     */
    protected static <T> T createServiceInstance(Class<T> clazz) {
        return sRetrofit.create(clazz);
    }

    public static PostService getPostService() {
        if (postService == null) {
            postService = createServiceInstance(PostService.class);
        }
        return postService;
    }

    private static PostService postService;


    public static CardService getCardService() {
        if (cardService == null) {
            cardService = createServiceInstance(CardService.class);
        }
        return cardService;
    }

    private static CardService cardService;

    public static PromotionService getPromotionService() {
        if (promotionService == null) {
            promotionService = createServiceInstance(PromotionService.class);
        }
        return promotionService;
    }

    private static PromotionService promotionService;

    public static UserInfoService getUserInfoService() {
        if (userInfoService == null) {
            userInfoService = createServiceInstance(UserInfoService.class);
        }
        return userInfoService;
    }

    private static UserInfoService userInfoService;

    public static MatchService getMatchService() {
        if (matchService == null) {
            matchService = createServiceInstance(MatchService.class);
        }
        return matchService;
    }

    private static MatchService matchService;

    public static TagService getTagService() {
        if (tagService == null) {
            tagService = createServiceInstance(TagService.class);
        }
        return tagService;
    }

    private static TagService tagService;

    public static SearchService getSearchService() {
        if (searchService == null) {
            searchService = createServiceInstance(SearchService.class);
        }
        return searchService;
    }

    private static SearchService searchService;

    public static AuthService getAuthService() {
        if (authService == null) {
            authService = createServiceInstance(AuthService.class);
        }
        return authService;
    }

    private static AuthService authService;


    /**
     * One-minute connect, read and write timeouts apply to every service. Cookies persist across
     * calls through OkHttpCookie, and HttpInterceptor sees each request. This field is declared
     * above the static block so it is initialized first; if the block moved above it,
     * client(OK_HTTP_CLIENT) would receive null.
     */
    public static OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(1L, TimeUnit.MINUTES)
            .readTimeout(1L, TimeUnit.MINUTES)
            .writeTimeout(1L, TimeUnit.MINUTES)
            .cookieJar(new OkHttpCookie())
            .addInterceptor(new HttpInterceptor())
            .build();
    /**
     * Assigned once in the static block below and used by createServiceInstance for every service.
     */
    private static Retrofit sRetrofit;

    static {
        // Gson applies this strategy in both directions, so any field named _localImgPath in any
        // class is never sent in a request body and never filled from a response. No class is
        // skipped as a whole.
        ExclusionStrategy strategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                if ("_localImgPath".equals(f.getName()))
                    return true;
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
        // Retrofit asks converter factories in the order they were added. StringConverterFactory
        // therefore gets the first chance at each type, and the Gson converter, which accepts any
        // type, handles the rest. serializeNulls makes null fields and null values in @Body maps
        // go out as JSON null instead of being dropped. HttpResponse is parsed by
        // HttpResponseDeserializer.
        sRetrofit = new Retrofit.Builder()
                .baseUrl(GlobalData.getHttpUrl())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .setExclusionStrategies(strategy)
                                .registerTypeAdapter(HttpResponse.class, new HttpResponseDeserializer())
                                .serializeNulls()
                                .create()
                ))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OK_HTTP_CLIENT)
                .build();
    }
}
