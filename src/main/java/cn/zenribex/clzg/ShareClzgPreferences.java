/*
 * Keeps the app's persistent key-value state in one SharedPreferences file wrapped by
 * BasePreferences, reached through static getters and setters on a single shared instance. init
 * must run once with a Context before any accessor, because every accessor calls getInstance and
 * uses what init stored. Flags, numbers and URLs are stored directly, while models and lists are
 * turned into JSON with JsonUtil and parsed back, with Gson TypeToken for lists. Per-user values
 * such as message counters, the chat user id and auth info go through UserPreferencesHelper
 * instead, and post drafts live in a DAO table. setClzgNews raises the message counters, the get
 * methods add them up, and the clean methods reset them.
 */
package cn.zenribex.clzg;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.model.ConfigModel;
import cn.zenribex.clzg.model.MainModel;
import cn.zenribex.clzg.model.PostDraftModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.model.UserConfig;
import cn.zenribex.clzg.model.VideoAuth;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.Preference.BasePreferences;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.SystemMessageModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static except the constructors, so callers never hold their own instance; all
 * reads and writes go to the single object that init creates.
 */
public class ShareClzgPreferences extends BasePreferences {

    /**
     * Name of the SharedPreferences file that the Context constructor passes to BasePreferences;
     * changing it makes every stored value look unset and fall back to the defaults.
     */
    public static final String FILE_APP_PREFERENCES = "clzg_preferences";

    /**
     * Keys are stored as given, so renaming a key string drops what is already saved under the old
     * name.
     */
    public static final String KEY_MAIN_ITEM_MODEL = "mainItemModel";
    // 密码校验正则
    public static final String KEY_PASS_REG = "key_pass_reg";
    // 密码校验失败提示信息
    public static final String KEY_PASS_FAILED = "key_pass_failed";
    public static final String KEY_SHOW_LIVE_SCROLLER = "key_show_live_scroller";
    public static final String KEY_SHOW_LIVE_CLICKER = "key_show_live_clicker";
    public static final String ADD_PERMISSIONSLIST = "add_permissionslist";
    public static final String SCHOOL_DATA = "school_data";
    public static final String SCHOOL_DATA_TIME = "school_data_time";
    public static final String GETTOKENJS = "get_token_js";
    public static final String SHOW_AGREEMENT = "show_agreement";
    private static final String ZIXUN_GET_LOCATION = "zixun_get_loaction";
    //应用相关地址
    private static final String APP_OK_URL = "app_ok_url";
    private static final String NEWS_URL = "news_url";

    /**
     * app的ic
     */
    private static final String KEY_APP_IC = "app_icon";

    /**
     * 小明数量
     */
    private static final String XIAOMING_NUM = "xiaoming_num";
    /**
     * 选中视频权限
     **/
    private static final String USER_VIDEO_AUTH = "user_video_auth";
    /**
     * 选中推送权限
     **/
    private static final String USER_PUSH_SETTING = "user_push_setting";
    /**
     * 是否直播权限
     **/
    private static final String USER_LIVE_AUTH = "user_live_auth";
    /**
     * 会员卡类型
     **/
    private static final String CARD_TYPE = "card_type";
    //是否显示首页订阅的小红点
    private final static String KEY_SHOW_MAIN_FOLLOW_BADGE = "showMainFollowBadge";
    private static final String FOLLOW_NEWS_COUNT = "folow_news_count";
    private static final String NOTICE_NEWS_COUNT = "notic_news_count";
    private static final String COMMENT_NEWS_COUNT = "comment_news_count";
    private static final String COMMENT_NAMING_COUNT = "comment_naming_count";// @提及
    private static final String ZAN_NEWS_COUNT = "zan_news_count";
    private static final String MATCH_TESTING_ISOK = "matchtestingisok";
    private static final String IS_GUIDE = "isguide";
    private static final String IS_GUIDE_TWO = "isguidetwo";
    private static final String IS_GUIDE_COUNT = "isguidecount";
    private static final String POSITION_LOCTION = "position_loction";
    private static final String POSITION_CAMERA = "position_camera";
    // 麦克风
    private static final String POSITION_MICROPHONE = "position_microphone";
    //手机信息权限
    private static final String POSITION_MOBILE = "position_mobile";
    // 本地存储
    private static final String POSITION_READ = "position_read";
    private static final String POSITION_WRITE = "position_write";
    private static final String POSITION_PUSH = "position_push";
    public static final String IS_HAVE_NEW_NEWS = "is_have_new_news";
    private static final String KEY_SETING_LOOK = "key_seting_look"; // 历史
    private static final String KEY_SETTING_LIKE = "key_setting_like"; // 点赞
    private static final String KEY_SETTING_LOOKLIST = "key_setting_looklist";// 观看记录
    private static final String KEY_SETTING_ACTIVITY = "key_setting_activity";// 活动专场
    private static final String KEY_SETTING_BILL = "key_setting_bill";// 账单
    private static final String KEY_LOGIN_PHONE = "KEY_LOGIN_PHONE";
    private static final String KEY_ISYESTERDAY_TIME = "key_isyesterday_time";
    private static final String KEY_SETTING_JIFEN = "key_setting_jifen";// 签到
    private static final String KEY_SETTING_PUSH = "key_setting_push";// 通知
    private static final String KEY_SETTING_FANS = "key_setting_fans";// 新增关注
    private static final String KEY_SETTING_SC = "key_setting_sc";// 收藏
    private static final String KEY_WS_URL = "key_ws_url";
    private static final String KEY_ZIX_LOOK = "key_zix_look";//资讯
    private static final String KEY_POST_PIC_TIP = "key_post_pic";
    private static final String KEY_POST_VIDEO_TIP = "key_post_video";
    public static final String KEY_SHOW_PICS_GUIDE = "key_show_pics_guide";
    private static final String KEY_RECOMMEND_TAGS = "recommendTagList";
    private static final String KEY_AUTH_INFO = "authInfo";


    /**
     * Returns false until addPermissionslist(true) has been called.
     */
    public static boolean isAddPermissionslist() {
        return getInstance().getBoolean(ADD_PERMISSIONSLIST, false);
    }

    public static void addPermissionslist(boolean enable) {
        getInstance().putBoolean(ADD_PERMISSIONSLIST, enable);
    }

    public static boolean isShowPicsGuide() {
        return getInstance().getBoolean(KEY_SHOW_PICS_GUIDE, false);
    }

    public static void setShowPicsGuide(boolean enable) {
        getInstance().putBoolean(KEY_SHOW_PICS_GUIDE, enable);
    }

    public final static String SHOW_AGREEMENT_TIME = "show_agreement_time";

    /**
     * The picture tip and video tip flags are kept apart and both default to false.
     */
    public static boolean isShowPPTips() {
        return getInstance().getBoolean(KEY_POST_PIC_TIP, false);
    }

    /**
     * 是否显示隐私协议
     */
    public static final boolean isShowAgreeMent = true;

    /**
     * 上次显示协议的时间
     */
    public static final long agreeMentTime = 0;

    /**
     * The stored flag wins once setShowAgreement has run, and before that the constant
     * isShowAgreeMent supplies true, so the agreement counts as shown-needed on a fresh install.
     */
    public static boolean isShowAgreeMent() {
        return getInstance().getBoolean(SHOW_AGREEMENT, isShowAgreeMent);
    }

    public static void setShowAgreement(boolean is_show){
        getInstance().putBoolean(SHOW_AGREEMENT, is_show);
    }

    public static final String USER_AGREEMENT = "user_agreement";

    /**
     * 用户是否同意协议
     * @return
     */
    public static boolean isUserAgreeMent() {
        // Returns false until setUserAgreement(true) is stored, so a new install starts without
        // agreement.
        return getInstance().getBoolean(USER_AGREEMENT, false);
    }

    public static void setUserAgreement(boolean is_show){
        getInstance().putBoolean(USER_AGREEMENT, is_show);
    }


    /**
     * Returns 0 when no time has been saved yet, and callers comparing against it see a value far
     * in the past.
     */
    public static long getShowAgreeMentTime() {
        return getInstance().getLong(SHOW_AGREEMENT_TIME, 0L);
    }

    public static void setShowAgreementTime(long agree_time) {
        getInstance().putLong(SHOW_AGREEMENT_TIME,  agree_time);
    }



    public static void setShowPPTips(boolean showTips) {
        getInstance().putBoolean(KEY_POST_PIC_TIP, showTips);
    }

    public static boolean isShowPVTips() {
        return getInstance().getBoolean(KEY_POST_VIDEO_TIP, false);
    }

    public static void setShowPVTips(boolean showTips) {
        getInstance().putBoolean(KEY_POST_VIDEO_TIP, showTips);
    }


    /**
     * Opens the named preference file through the Context; init uses this constructor.
     */
    public ShareClzgPreferences(Context _context) {
        super(FILE_APP_PREFERENCES, _context);
    }


    /**
     * Wraps a SharedPreferences object that already exists instead of opening the named file.
     */
    protected ShareClzgPreferences(SharedPreferences _sharedPreferences) {
        super(_sharedPreferences);
    }

    /**
     * Creates the shared instance only on the first call, so later calls with another Context are
     * ignored and the first Context stays in use.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ShareClzgPreferences(context);
        }
    }

    /**
     * Casts the instance stored by init; before init it returns null and any accessor that calls
     * getBoolean or putString on it fails.
     */
    public static ShareClzgPreferences getInstance() {
        return (ShareClzgPreferences) instance;
    }

    public static boolean isNewNews() {
        return getInstance().getBoolean(IS_HAVE_NEW_NEWS, false);
    }

    public static void setHaveNewNews(boolean enable) {
        getInstance().putBoolean(IS_HAVE_NEW_NEWS, enable);
    }

    private static final String CHAT_USER_ID = "chat_user_id";

    /**
     * Saved through UserPreferencesHelper, not this file, so it is kept apart from the app-wide
     * keys.
     */
    public static void setChatUserId(String userId) {
        UserPreferencesHelper.put(CHAT_USER_ID, userId);
    }

    /**
     * When nothing is stored the default is a single space, not an empty string, so callers
     * testing for emptiness must trim first.
     */
    public static String getChatUserId() {
        return UserPreferencesHelper.get(CHAT_USER_ID, " ");
    }

    /**
     * URL getters return an empty string when the value was never set.
     */
    public static String getNewsUrl() {
        return getInstance().getString(NEWS_URL, "");
    }

    public static String getAppOkUrl() {
        return getInstance().getString(APP_OK_URL, "");
    }

    public static void setNewsUrl(String url) {
        getInstance().putString(NEWS_URL, url);
    }

    public static void setAppOkUrl(String url) {
        getInstance().putString(APP_OK_URL, url);
    }

    public static String getZiXunLaction() {
        return getInstance().getString(ZIXUN_GET_LOCATION, "");
    }

    public static void setZiXunLaction(String loction) {
        getInstance().putString(ZIXUN_GET_LOCATION, loction);
    }

    /**
     * Each runtime permission has its own boolean key and defaults to false, so this records only
     * what a caller has written.
     */
    public static void addPermissionsWrite(boolean enable) {
        getInstance().putBoolean(POSITION_WRITE, enable);
    }

    public static boolean isPermissionsWrite() {
        return getInstance().getBoolean(POSITION_WRITE, false);
    }

    public static void addPermissionsRead(boolean enable) {
        getInstance().putBoolean(POSITION_READ, enable);
    }

    public static boolean isPermissionsRead() {
        return getInstance().getBoolean(POSITION_READ, false);
    }

    public static void addPermissionsPush(boolean enable) {
        getInstance().putBoolean(POSITION_PUSH, enable);
    }

    public static boolean isPermissionsPush() {
        return getInstance().getBoolean(POSITION_PUSH, false);
    }

    public static void addPermissionsMOBILE(boolean enable) {
        getInstance().putBoolean(POSITION_MOBILE, enable);
    }

    public static boolean isPermissionsMOBILE() {
        return getInstance().getBoolean(POSITION_MOBILE, false);
    }

    public static void addPermissionsMICROPHONE(boolean enable) {
        getInstance().putBoolean(POSITION_MICROPHONE, enable);
    }

    public static boolean isPermissionsMICROPHONE() {
        return getInstance().getBoolean(POSITION_MICROPHONE, false);
    }

    public static void addPermissionsCamera(boolean enable) {
        getInstance().putBoolean(POSITION_CAMERA, enable);
    }

    public static boolean isPermissionsCamera() {
        return getInstance().getBoolean(POSITION_CAMERA, false);
    }

    public static void addPermissionsLoction(boolean enable) {
        getInstance().putBoolean(POSITION_LOCTION, enable);
    }

    public static boolean isPermissionsLoction() {
        return getInstance().getBoolean(POSITION_LOCTION, false);
    }

    /**
     * Stored as an int and read back with a default of 0 when never set.
     */
    public static void setGetTokenJs(int getTokenJs) {
        getInstance().putInt(GETTOKENJS, getTokenJs);
    }

    public static int getTokenJs(){
        return getInstance().getInt(GETTOKENJS, 0);
    }
    /**
     * When no pattern has been saved the built-in one applies: the lookaheads reject a password
     * made only of digits, only lowercase letters, only uppercase letters, or only other
     * characters, and the length must be 8 to 20, so "abcd1234" passes and "abcdefgh" fails.
     */
    public static String getKeyPassReg() {
        return getInstance().getString(KEY_PASS_REG, "^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)]|[\\(\\)])+$)([^(0-9a-zA-Z)]|[\\(\\)]|[a-z]|[A-Z]|[0-9]){8,20}$");
    }

    public static void setKeyPassReg(String passReg) {
        getInstance().putString(KEY_PASS_REG, passReg);
    }

    /**
     * Message shown when the pattern check fails; setKeyPassFailed replaces it, and the built-in
     * text applies only when nothing is stored.
     */
    public static String getKeyPassFailed() {
        return getInstance().getString(KEY_PASS_FAILED, "密码不对,长度必须在8-12位之间，数字、大写字母、小写字母、特殊字符必须包含两种");
    }

    public static void setKeyPassFailed(String passFailed) {
        getInstance().putString(KEY_PASS_FAILED, passFailed);
    }


    /**
     * Live scroller and live clicker flags both default to false.
     */
    public static boolean isShowLiveScroller() {
        return getInstance().getBoolean(KEY_SHOW_LIVE_SCROLLER, false);
    }

    public static void setisShowLiveScroller(boolean enable) {
        getInstance().putBoolean(KEY_SHOW_LIVE_SCROLLER, enable);
    }

    public static boolean isShowLiveClicker() {
        return getInstance().getBoolean(KEY_SHOW_LIVE_CLICKER, false);
    }

    public static void setisShowLiveClicker(boolean enable) {
        getInstance().putBoolean(KEY_SHOW_LIVE_CLICKER, enable);
    }


    /**
     * 更新新的关注动态
     */
    private static final String NEW_DYNAMIC = "clzg_snew_dynamic";

    /**
     * Read back by isNewDynamic, which defaults to false.
     */
    public static void setNewDynamic(boolean newDynamic) {
        getInstance().putBoolean(NEW_DYNAMIC, newDynamic);
    }

    /**
     * 获取是否存在关注的内容
     *
     * @return
     */
    public static boolean isNewDynamic() {
        return getInstance().getBoolean(NEW_DYNAMIC, false);
    }

    /**
     * 保存首页栏目
     */
    private static final String MAIN_COLUMN = "clzg_main_column";

    /**
     * Stores the whole list as one JSON string, so each call replaces the previous list rather
     * than merging with it.
     */
    public static void setMainColumn(List<TagModel> tagModels) {
        getInstance().putString(MAIN_COLUMN, JsonUtil.bean2Json(tagModels));
    }

    public static List<TagModel> getMainColumn() {
        String data = getInstance().getString(MAIN_COLUMN, "");
        // The anonymous TypeToken subclass keeps the generic type List<TagModel> so the JSON array
        // parses into TagModel items; the stored default when nothing was saved is an empty
        // string.
        return JsonUtil.json2List(data, new TypeToken<List<TagModel>>() {
        });
    }

    /**
     * 保存的草稿数据
     */
    /**
     * 草稿：发帖页自动保存在用户自己的 PostDraftModel 表里的帖子
     */
    public static List<PostModel> getDraftList() {
        // Drafts belong to the logged-in user, so a logged-out caller gets null rather than an
        // empty list and must check for it.
        if (!LoginStatusUtil.isLogin()) {
            return null;
        }
        List<PostModel> drafts = new ArrayList<>();
        // Each draft row holds a PostModel as JSON; the row id is copied onto the parsed post so
        // setDraftData can write it back under the same id.
        for (PostDraftModel draft : UserDaoHelper.getPostDraftModelDao().loadAll()) {
            PostModel post = JsonUtil.json2Bean(draft.getContent(), PostModel.class);
            post.setDraftId(draft.getId());
            drafts.add(post);
        }
        return drafts;
    }

    /**
     * Synchronized so two saves cannot interleave their delete and insert steps.
     */
    public synchronized static void setDraftData(List<PostModel> models) {
        if (!LoginStatusUtil.isLogin()) {
            return;
        }
        // The table is cleared first so it ends up holding exactly the given list; an empty list
        // therefore removes every draft.
        UserDaoHelper.getPostDraftModelDao().deleteAll();
        for (PostModel post : models) {
            // Each post is stored with its own draftId and its full JSON, which getDraftList later
            // parses.
            UserDaoHelper.getPostDraftModelDao().insert(new PostDraftModel(post.getDraftId(), JsonUtil.bean2Json(post)));
        }
    }

    /**
     * main => 动态内容
     *
     * @param tagModel
     * @param streamModels
     */
    public static void setMainPost(TagModel tagModel, MainModel streamModels) {
        // The key is the tag id, an underscore and the tag name, so tag id 3 with name "hot" is
        // stored under "3_hot", and two tags with the same id and name share one entry.
        getInstance().putString(tagModel.getTag_id() + "_" + tagModel.getTag_name(), JsonUtil.bean2Json(streamModels));
    }

    public static MainModel getMainPost(TagModel tagModel) {
        // Must build the key the same way setMainPost does, or the cached post is not found.
        String data = getInstance().getString(tagModel.getTag_id() + "_" + tagModel.getTag_name(), "");
        return JsonUtil.json2Bean(data, MainModel.class);
    }

    /**
     * 配置
     */
    public static final String USER_CONFIG = "user_config";

    /**
     * The whole config object is stored as JSON under USER_CONFIG.
     */
    public static void setUserConfig(UserConfig config) {
        getInstance().putString(USER_CONFIG, JsonUtil.bean2Json(config));
    }

    /**
     * Passes null as the default, so when nothing is saved JsonUtil receives null instead of a
     * JSON string.
     */
    public static UserConfig getUserConfig() {
        String data = getInstance().getString(USER_CONFIG, null);
        return JsonUtil.json2Bean(data, UserConfig.class);
    }

    /**
     * Stored as JSON and read back by getVideoAuth, which also passes null when nothing is saved.
     */
    public static void setVideoAuth(VideoAuth videoAuth) {
        getInstance().putString(USER_VIDEO_AUTH, JsonUtil.bean2Json(videoAuth));
    }

    private static final String THEME_BEAN = "theme_bean";

    /**
     * The theme bean is kept as JSON and read back by getTheme with a null default.
     */
    public static void setTheme(ConfigModel.ThemeBean videoAuth) {
        getInstance().putString(THEME_BEAN, JsonUtil.bean2Json(videoAuth));
    }

    public static ConfigModel.ThemeBean getTheme() {
        String data = getInstance().getString(THEME_BEAN, null);
        return JsonUtil.json2Bean(data, ConfigModel.ThemeBean.class);
    }

    public static VideoAuth getVideoAuth() {
        String data = getInstance().getString(USER_VIDEO_AUTH, null);
        return JsonUtil.json2Bean(data, VideoAuth.class);
    }


    /**
     * 直播权限
     *
     * @param push
     */
    public static void setLiveAuth(int push) {
        // setClzgNews also writes this value when a "rights" message arrives; the getter returns 0
        // when unset.
        getInstance().putInt(USER_LIVE_AUTH, push);
    }

    public static int getLiveAuth() {
        return getInstance().getInt(USER_LIVE_AUTH, 0);
    }

    /**
     * 用户选择推送状态
     *
     * @param push
     */
    public static void setPushSetting(int push) {
        // Int values for push setting and card type both read back as 0 when never set.
        getInstance().putInt(USER_PUSH_SETTING, push);
    }

    public static int getPushSetting() {
        return getInstance().getInt(USER_PUSH_SETTING, 0);
    }

    /**
     * 当前用户的会员卡类型
     *
     * @param cardType
     */
    public static void setCardType(int cardType) {
        getInstance().putInt(CARD_TYPE, cardType);
    }

    public static int getCardType() {
        return getInstance().getInt(CARD_TYPE, 0);
    }

    /**
     * 保存socket的地址
     *
     * @param wsUrl
     */
    public static void setWsUrl(String wsUrl) {
        // The socket address is read back as an empty string when never saved.
        getInstance().putString(KEY_WS_URL, wsUrl);
    }

    public static String getWsUrl() {
        return getInstance().getString(KEY_WS_URL, "");
    }

    /**
     * Read back as 0 when no count has been stored.
     */
    public static void setXiaoMingNum(int num) {
        getInstance().putInt(XIAOMING_NUM, num);
    }

    public static int getXiaoMingNum() {
        return getInstance().getInt(XIAOMING_NUM, 0);
    }

    /**
     * Reads the literal key "member_id" from this file; there is no matching setter in this class.
     */
    public static String getMemid() {
        return getInstance().getString("member_id", "");
    }

    /**
     * 推荐标签列表
     *
     * @param recommendTagModels
     */
    public static void setRecommendTags(List<TagModel> recommendTagModels) {
        // Reads back with a null default, unlike getMainColumn, which passes an empty string.
        getInstance().putString(KEY_RECOMMEND_TAGS, JsonUtil.bean2Json(recommendTagModels));
    }

    public static List<TagModel> getRecommendTags() {
        String data = getInstance().getString(KEY_RECOMMEND_TAGS, null);
        return JsonUtil.json2List(data, new TypeToken<List<TagModel>>() {
        });
    }

    public static void setMainPostItemViewType(int viewType) {
        getInstance().putInt(KEY_MAIN_ITEM_MODEL, viewType);
    }

    public static int getMainPostItemViewType() {
        // The default view type is 1, not 0, when none has been chosen.
        return getInstance().getInt(KEY_MAIN_ITEM_MODEL, 1);
    }

    /**
     * The same JSON is written both to this file and to UserPreferencesHelper, but getAuthInfo
     * reads only the UserPreferencesHelper copy.
     */
    public static void setAuthInfo(AuthInfoModel authInfo) {
        getInstance().putString(KEY_AUTH_INFO, JsonUtil.bean2Json(authInfo));
        UserPreferencesHelper.put(KEY_AUTH_INFO, JsonUtil.bean2Json(authInfo));
    }

    public static AuthInfoModel getAuthInfo() {
        // Returns null whenever no user is logged in, whatever is stored.
        if (!LoginStatusUtil.isLogin())
            return null;
        // The cast to String picks the String overload of get, so null is passed as the default
        // when no auth info is saved.
        String data = UserPreferencesHelper.get(KEY_AUTH_INFO, (String)null);
        return JsonUtil.json2Bean(data, AuthInfoModel.class);
    }


    /**
     * Dispatches on the message option: the five message kinds each raise one counter by one,
     * "rights" updates the live permission, and any other option changes nothing.
     */
    public static void setClzgNews(SystemMessageModel messageModel) {
        // A follow message raises the follow counter, for example from 2 to 3, and also turns on
        // the new-fans flag.
        if (messageModel.getOption().equals("follow")) { // 关注
            int followNewsCount = getFollowNewsCount();
            UserPreferencesHelper.put(ShareClzgPreferences.FOLLOW_NEWS_COUNT, (followNewsCount + 1));
            // The fans flag is written to this file while the counter goes to
            // UserPreferencesHelper, so the two are cleared separately.
            setShowFans(true);
        } else if (messageModel.getOption().equals("notice")) {// 通知
            int noticeCount = getNoticeNewsCount();
            UserPreferencesHelper.put(NOTICE_NEWS_COUNT, noticeCount + 1);
        } else if (messageModel.getOption().equals("comment")) {// 评论
            int commentCount = getCommenNewsCount();
            UserPreferencesHelper.put(COMMENT_NEWS_COUNT, commentCount + 1);
        } else if (messageModel.getOption().equals("like")) {// 赞
            int zanCount = getZanNewsCount();
            UserPreferencesHelper.put(ZAN_NEWS_COUNT, zanCount + 1);
        } else if (messageModel.getOption().equals("mention")) {// @提及
            int commentreCount = getNamingNewsCount();
            UserPreferencesHelper.put(COMMENT_NAMING_COUNT, commentreCount + 1);
        } else if (messageModel.getOption().equals("rights")) {    //权限更新
            // Copies the live value from the message into USER_LIVE_AUTH, where getLiveAuth reads
            // it.
            setLiveAuth(messageModel.getClzgInfo().getLive());
        }
    }

    /**
     * The school data is stored as the raw string given, and SCHOOL_DATA_TIME is saved separately
     * through setSchoolDataTime.
     */
    public static void setSchoolData(String schoolModels) {
        getInstance().putString(ShareClzgPreferences.SCHOOL_DATA, schoolModels);
    }

    public static void setAppIcon(String icon) {
        getInstance().putString(KEY_APP_IC, icon);
    }

    public static String getAppIc() {
        return getInstance().getString(KEY_APP_IC, "");
    }

    public static String getSchoolData() {
        return getInstance().getString(ShareClzgPreferences.SCHOOL_DATA, "");
    }

    /**
     * Counters live in UserPreferencesHelper with a default of 0, and the Integer it returns is
     * unboxed to int.
     */
    public static int getFollowNewsCount() {
        Integer follownews = UserPreferencesHelper.get(FOLLOW_NEWS_COUNT, 0);
        return follownews;
    }

    private static int getCommenNewsCount() {
        Integer follownews = UserPreferencesHelper.get(COMMENT_NEWS_COUNT, 0);
        return follownews;
    }

    private static int getZanNewsCount() {
        Integer follownews = UserPreferencesHelper.get(ZAN_NEWS_COUNT, 0);
        return follownews;
    }

    public static int getNamingNewsCount() {
        Integer follownews = UserPreferencesHelper.get(COMMENT_NAMING_COUNT, 0);
        return follownews;
    }

    /**
     * 获取点赞与评论的总数
     *
     * @return
     */
    public static int getZanAndCommentCount() {
        // Adds the like and comment counters, so 4 likes and 1 comment give 5;
        // cleanZanAndCommentNews resets both of these.
        return getZanNewsCount() + getCommenNewsCount();
    }

    public static int getNoticeNewsCount() {
        Integer follownews = UserPreferencesHelper.get(NOTICE_NEWS_COUNT, 0);
        return follownews;
    }

    /**
     * Adds all five counters: follow 1, notice 2, like 3, comment 0 and mention 1 give 7.
     */
    public static int getAllNewsCount() {
        return getFollowNewsCount() + getNoticeNewsCount() + getZanNewsCount() + getCommenNewsCount() + getNamingNewsCount();
    }

    public static void cleanFollowNews() {
        UserPreferencesHelper.put(FOLLOW_NEWS_COUNT, 0);
    }

    /**
     * Resets both counters that getZanAndCommentCount adds, so that sum becomes 0.
     */
    public static void cleanZanAndCommentNews() {
        UserPreferencesHelper.put(ZAN_NEWS_COUNT, 0);
        UserPreferencesHelper.put(COMMENT_NEWS_COUNT, 0);
    }

    public static void cleanNoticeNews() {
        UserPreferencesHelper.put(NOTICE_NEWS_COUNT, 0);
    }

    public static void cleanNamingNews() {
        UserPreferencesHelper.put(COMMENT_NAMING_COUNT, 0);
    }

    /**
     * Badge flag for the main follow tab, false until set.
     */
    public static void setShowMainFollowBadge(boolean show) {
        getInstance().putBoolean(KEY_SHOW_MAIN_FOLLOW_BADGE, show);
    }

    public static boolean isShowMainFollowBadge() {
        return getInstance().getBoolean(KEY_SHOW_MAIN_FOLLOW_BADGE, false);
    }

    public static boolean isMatchTestOk() {
        return getInstance().getBoolean(MATCH_TESTING_ISOK, false);
    }

    public static void setMatchTest(boolean enable) {
        getInstance().putBoolean(MATCH_TESTING_ISOK, enable);
    }


    private static final String KEY_MKM_UUID = "mkm_uuid";

    /**
     * getUUID returns null, not an empty string, until a value has been saved.
     */
    public static void setUUID(String uuid) {
        getInstance().putString(KEY_MKM_UUID, uuid);
    }

    public static String getUUID() {
        return getInstance().getString(KEY_MKM_UUID, null);
    }


    /**
     * The two guide flags are independent and both start false.
     */
    public static boolean getIsGuide() {
        return getInstance().getBoolean(IS_GUIDE, false);
    }

    public static void setGuide(boolean enable) {
        getInstance().putBoolean(IS_GUIDE, enable);
    }

    public static boolean getIsGuideTwo() {
        return getInstance().getBoolean(IS_GUIDE_TWO, false);
    }

    public static void setGuideTwo(boolean enable) {
        getInstance().putBoolean(IS_GUIDE_TWO, enable);
    }

    public static void setLoginPhone(String phone) {
        getInstance().putString(KEY_LOGIN_PHONE, phone);
    }

    public static String getLoginPhone() {
        return getInstance().getString(KEY_LOGIN_PHONE, "");
    }


    /**
     * Returns 0 when the school data has never been timestamped.
     */
    public static Long getSchoolDataTime() {
        return getInstance().getLong(SCHOOL_DATA_TIME, 0);
    }

    public static void setSchoolDataTime(Long time) {
        getInstance().putLong(SCHOOL_DATA_TIME, time);
    }

    /**
     * The look, like, look-list, info, sign-in and favorite switches default to true, while
     * activity, bill, fans and push default to false.
     */
    public static boolean isShowLook() {
        return getInstance().getBoolean(KEY_SETING_LOOK, true);
    }

    public static boolean isShowLike() {
        return getInstance().getBoolean(KEY_SETTING_LIKE, true);
    }

    public static boolean isShowLookList() {
        return getInstance().getBoolean(KEY_SETTING_LOOKLIST, true);
    }

    /**
     * Defaults to false, unlike the look and like switches above it.
     */
    public static boolean isShowActivity() {
        return getInstance().getBoolean(KEY_SETTING_ACTIVITY, false);
    }

    public static boolean isShowBill() {
        return getInstance().getBoolean(KEY_SETTING_BILL, false);
    }

    public static void setShowLook(boolean enable) {
        getInstance().putBoolean(KEY_SETING_LOOK, enable);
    }

    public static void setShowLike(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_LIKE, enable);
    }

    public static void setShowLookList(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_LOOKLIST, enable);
    }

    public static void setShowActivity(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_ACTIVITY, enable);
    }

    public static void setShowBill(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_BILL, enable);
    }

    public static void setShowZx(boolean enable) {
        getInstance().putBoolean(KEY_ZIX_LOOK, enable);
    }

    /**
     * Defaults to true, so the info entry shows until it is switched off.
     */
    public static boolean isShowZx() {
        return getInstance().getBoolean(KEY_ZIX_LOOK, true);
    }

    /**
     * Also set to true by setClzgNews on every follow message.
     */
    public static void setShowFans(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_FANS, enable);
    }

    public static boolean isShowFans() {
        return getInstance().getBoolean(KEY_SETTING_FANS, false);
    }


    public static void setShowJiFen(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_JIFEN, enable);
    }

    public static boolean isShowJiFen() {
        // Defaults to true when the sign-in switch was never written.
        return getInstance().getBoolean(KEY_SETTING_JIFEN, true);
    }

    public static void setShowPush(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_PUSH, enable);
    }

    public static boolean isShowPush() {
        return getInstance().getBoolean(KEY_SETTING_PUSH, false);
    }

    public static void setShowSc(boolean enable) {
        getInstance().putBoolean(KEY_SETTING_SC, enable);
    }

    public static boolean isShowSc() {
        return getInstance().getBoolean(KEY_SETTING_SC, true);
    }

    /**
     * Returns 0 from getYesterdayTime until a time has been stored.
     */
    public static void setYesterdayTime(long time) {
        getInstance().putLong(KEY_ISYESTERDAY_TIME, time);
    }

    public static long getYesterdayTime() {
        return getInstance().getLong(KEY_ISYESTERDAY_TIME, 0);
    }

    /**
     * Stores the given string under TICKET_NUM, and the getter returns an empty string when none
     * is saved.
     */
    public static void setTicketNum(String pushTag) {
        getInstance().putString(ShareClzgPreferences.TICKET_NUM, pushTag);
    }

    public static String getTicketNum() {
        return getInstance().getString(ShareClzgPreferences.TICKET_NUM, "");
    }

    /**
     * Declared after the methods that use it, which works because it is a static final String
     * constant.
     */
    private static final String TICKET_NUM = "ticket_num";
}
