/*
 * Declares the Retrofit endpoints for login, registration, profile, post lists, activity
 * administration, points and sign-in, third-party login, collections and account cancellation.
 * Each method returns an RxJava Observable that runs its request only when subscribed. Most calls
 * take a free-form Map that Retrofit sends either as the request body (@Body) or as query
 * parameters (@QueryMap), so the caller decides the key names and this interface checks none of
 * them. Relative paths resolve against the Retrofit instance's base URL, paths with a leading
 * slash resolve from the host root, and the two full URLs bypass the base URL. App-server replies
 * come wrapped in HttpResponse, while the two external OAuth calls are parsed raw.
 */
package cn.zenribex.clzg.http;

import cn.zenribex.clzg.model.ApplyUsr;
import cn.zenribex.clzg.model.AreaModel;
import cn.zenribex.clzg.model.BillListResult;
import cn.zenribex.clzg.model.CollectionModel;
import cn.zenribex.clzg.model.DynamicListModel;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.model.LoginModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.ManageComments;
import cn.zenribex.clzg.model.ManagePost;
import cn.zenribex.clzg.model.ManagePromotion;
import cn.zenribex.clzg.model.PointsResult;
import cn.zenribex.clzg.model.PointsSignInModel;
import cn.zenribex.clzg.model.PushRecordModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.model.UnregisterFinishText;
import cn.zenribex.clzg.model.UnregisterTextModel;
import cn.zenribex.clzg.model.WeiChatUserModel;
import cn.zenribex.common.model.HttpResponse;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.RelatedOffical;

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

public interface UserInfoService {


    /**
     * As in most calls here, the configured converter serializes the map as the request body, so
     * key names and value types are set entirely by the caller. The doubled parentheses around the
     * path change nothing.
     */
    @POST(("thread_at_me"))
    Observable<HttpResponse<List<MainPostModel>>> getAuthData(@Body Map<String, Object> maps);


    @POST(("user/gallery"))
    Observable<HttpResponse<List<MainPostModel>>> getAuthTopPics(@Body Map<String, Object> maps);


    @POST(("user/mylike"))
    Observable<HttpResponse<List<MainPostModel>>> getMyLikes(@Body Map<String, Object> maps);


    @POST(("user/recent_read"))
    Observable<HttpResponse<List<MainPostModel>>> getBrowdes(@Body Map<String, Object> maps);



    /**
     * {id} is filled from the int argument, so id 12 requests activity_admin/12 relative to the
     * base URL.
     */
    @GET("activity_admin/{id}")
    Observable<HttpResponse<ManagePromotion>> getPromotion(@Path("id") int id);


    @POST("activity_admin/article_list")
    Observable<HttpResponse<List<ManagePost>>> getManagePostList(@Body Map<String, Object> maps);


    /**
     * The payload type is Object, so the converter leaves the data in a generic form and callers
     * can rely only on the HttpResponse wrapper's own fields.
     */
    @POST("activity_admin/set_article_top")
    Observable<HttpResponse<Object>> setManagePostTop(@Body Map<String, Object> maps);

    @POST("activity_admin/comment_list")
    Observable<HttpResponse<List<ManageComments>>> getCommentList(@Body Map<String, Object> maps);

    @POST(("activity_admin/sign_list"))
    Observable<HttpResponse<List<ApplyUsr>>> getApplyUsrList(@Body Map<String, Object> maps);

    @GET("user/followList")
    Observable<HttpResponse<List<FansModel>>> getFansList(@QueryMap Map<String, Object> maps);

    /**
     * The Void payload means callers learn the outcome only from the HttpResponse wrapper, not
     * from any returned data.
     */
    @POST("register/forget")
    Observable<HttpResponse<Void>> forgetPwd(@Body Map<String, Object> maps);


    /**
     * 登录
     *
     * @return LoginModel
     */
    @POST("login")
    Observable<HttpResponse<LoginModel>> login(@Body Map<String, Object> maps);

    @POST("user/editUserInfo")
    Observable<HttpResponse<MemberModel>> editUserInfo(@Body Map<String, Object> maps);

    @GET("area_code/get_area_list")
    Observable<HttpResponse<ArrayList<AreaModel>>> getAreaList(@QueryMap Map<String, Object> maps);

    @POST("register")
    Observable<HttpResponse<Void>> register(@Body Map<String, Object> maps);

    @POST("login/sendMsg")
    Observable<HttpResponse<Void>> sendMsg(@Body Map<String, Object> maps);

    @POST("user/getUserInfo")
    Observable<HttpResponse<MemberModel>> getUserInfo(@Body Map<String, Object> maps);


    @POST("user/getUserList")
    Observable<HttpResponse<ArrayList<MemberModel>>> getUserList(@Body Map<String, Object> maps);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments of the base URL, unlike the relative paths around it; getUserTopPostList below
     * works the same way.
     */
    @POST("/v3/user/get_user_live")
    Observable<HttpResponse<List<MainPostModel>>> getUserLiveList(@Body Map<String, Object> maps);

    /**
     * Interface fields are implicitly public static final, so this path is a compile-time constant
     * that the annotation below can use and that other code can read.
     */
    String URL_THREAD_GET_USER_LIST = "thread/get_user_list";

    @POST(URL_THREAD_GET_USER_LIST)
    Observable<HttpResponse<List<MainPostModel>>> getUserPostList(@Body Map<String, Object> maps);

    @POST("/v3/thread/get_user_top_thread")
    Observable<HttpResponse<List<MainPostModel>>> getUserTopPostList(@Body Map<String, Object> maps);

    @GET("user/get_user_base_info")
    Observable<HttpResponse<MemberModel>> getUserBaseInfo(@Query("uid") String member_id);

    /**
     * Takes no arguments, so the POST goes out with an empty body; the reply payload is a
     * string-to-string map.
     */
    @POST("im_login")
    Observable<HttpResponse<Map<String, String>>> getImTOKEN();

    /**
     * 检查短信验证码是否正确
     */

    @POST("checkSmsCode")
    Observable<HttpResponse<Void>> checkVercode(@Body Map<String, Object> maps);


    /**
     * 修改密码
     */

    @POST("user/updatePwd")
    Observable<HttpResponse<Object>> updatePwd(@Body Map<String, Object> maps);


    /**
     * 修改绑定邮箱
     *
     * @return MemberModel
     */

    @POST("updateEmail")
    Observable<HttpResponse<MemberModel>> updateEmail(@Body Map<String, Object> maps);

    /***
     * 关联二维码
     * */
    @GET("qrcode")
    Observable<HttpResponse<Map<String, String>>> getUserQrcode(@Query("uid") String member_id);


    /**
     * 积分明细
     *
     * @return PointsResult
     */
    @GET("user/getCreditList")
    Observable<HttpResponse<PointsResult>> getPointsDetail(@QueryMap Map<String, Object> maps);


    /**
     * 签到按钮的状态
     */
    @POST("user/isUserSigned")
    Observable<HttpResponse<Map<String, Integer>>> isUserSigned();

    /**
     * 签到
     *
     * @return PointsSignInModel
     */
    @POST("user/signIn")
    Observable<HttpResponse<PointsSignInModel>> signIn();


    /***
     *第三方登陆
     *
     * */
    @POST("bindAuthAccount")
    Observable<HttpResponse<LoginModel>> bindPhone(@Body Map<String, Object> maps);

    @POST("user/open_auth")
    Observable<HttpResponse<Object>> getWeiChatBindData(@Body Map<String, Object> maps);

    /**
     * The absolute URL overrides the base URL. The reply is parsed as a bare map with no
     * HttpResponse wrapper, because it comes from an external OAuth service and not from the app
     * server.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<Map<String, String>> getWXToken(@QueryMap Map<String, Object> maps);

    /**
     * Also absolute and unwrapped: the converter turns the external user-profile reply straight
     * into WeiChatUserModel.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WeiChatUserModel> getWXUsreInfo(@QueryMap Map<String, Object> maps);

    //我的标签
    @GET("tag/get_tag_list")
    Observable<HttpResponse<List<TagModel>>> getUserTagList(@QueryMap Map<String, Object> maps);

    /***
     *官方账号
     */
    @POST("zhengmin/account")
    Observable<HttpResponse<List<RelatedOffical>>> getOfficalAccount(@Body Map<String, Object> maps);

    /***
     *订阅官方账号
     */
    @POST("zhengmin/relatedOfficial")
    Observable<HttpResponse<List<RelatedOffical>>> getrelatedOffical(@Body Map<String, Object> maps);

    @POST("geecert/onepass")
    Observable<HttpResponse<LoginModel>> onePassLogin(@Body Map<String, Object> maps);

    @POST("geecert/onelogin")
    Observable<HttpResponse<LoginModel>> loginonlogin(@Body Map<String, Object> maps);

    @GET("user/get_user_collect_list")
    Observable<HttpResponse<ArrayList<CollectionModel>>> getUserCollectList(@QueryMap Map<String, Object> maps);

    @POST("user/cancel_collect")
    Observable<HttpResponse<Object>> deleteCollect(@Body Map<String, Object> maps);

    @GET("doing")
    Observable<HttpResponse<DynamicListModel>> getUserDoing(@QueryMap Map<String, Object> maps);

    @GET("user/pushList")
    Observable<HttpResponse<List<PushRecordModel>>> getPushRecords(@QueryMap Map<String, Object> maps);
    /**
     * 行为
     */
    @POST("xiaoming/collect")
    Observable<HttpResponse<Void>> collectArticle(@Body Map<String, Object> maps);

    /***
     * 注销须知
     * */

    @GET("unregister/notice")
    Observable<HttpResponse<UnregisterTextModel>> getUnregisterMessage(@QueryMap Map<String, Object> maps);

    @POST("unregister/cancelapply")
    Observable<HttpResponse<UnregisterFinishText>> submitCancelApply(@Body Map<String, Object> maps);

    /***
     * 获取最近关系
     * */

    @POST("thread_recent_interaction")
    Observable<HttpResponse<List<MainPostModel>>> getUserRelation();

    /***
     * 个性化推荐设置
     * */

    @POST("usersetting/personalrecommend")
    Observable<HttpResponse<Object>> openGexPush(@Body Map<String, Object> maps);

    /***
     * 获取订单列表
     * */

    @GET("user/get_user_order_list")
    Observable<HttpResponse<BillListResult>> getOrderList(@QueryMap Map<String, Object> maps);


}
