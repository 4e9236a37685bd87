/*
 * Holds app-wide constants: URL regex patterns, request and type codes, string keys, and a few
 * mutable statics. The pattern constants are built by joining the non-final regex prefixes during
 * class initialization. url() lets a system property replace an address's scheme and host, and
 * getHttpUrl sends the API address through it.
 */
package cn.zenribex.clzg.config;

/**
 * 控制常量
 */
public class GlobalData {

    /**
     * Non-final, but URL_MKM_ARTICLE_DETAIL_PATTERN copies its value once during class
     * initialization, so reassigning this field later leaves that pattern unchanged.
     */
    public static String URL_ARTICLE_REX = "(http|https)://ai.news.example/detail/";//文章详情地址正则

    /**
     * Begins with '?', so appending it forms a valid query only on an image URL that has no query
     * string yet.
     */
    public static String clzgsmallpic = "?x-oss-process=style/clzg_fixed_width";//小图压缩参数

    /**
     * The final constants below copy this value once during class initialization, so assigning a
     * new value later does not change them.
     */
    public static String URL_CLZG_REX = "(http|https)://(m|www).portal.example/";

    /**
     * These stay 0 until other code assigns them, because this class never sets them, so readers
     * must handle 0.
     */
    public static int SCREEN_WIDTH;
    public static int HEADSCREEN_WIDTH;
    public static int HEADSCREEN_HEIGHT;

    public static boolean isNetworkConnected;

    // 数据库名
    public static final String DB_NAME = "clzg.db";
    //帖子模板Html路径
    public static final String POST_CONTENT_PATH = "file:///android_asset/post_content.html";
    //文件选择 - 权限请求回调码
    public static final int PERMISSIONS_RESULT = 0x3E9;
    /**
     * Because the prefix is a regex, this constant and the ones after it are patterns that match
     * both schemes and both subdomains, not single literal addresses.
     */
    public static final String URL_CLZG_SPOKEN_OVERLEAF = URL_CLZG_REX+"spoken/overleaf.html";
    public static final String URL_CLZG_ARTICLE_PATTERN = URL_CLZG_REX+"article";//正则模式地址：用于判断不同地址的跳转
    public static final String URL_CLZG_LIVE = URL_CLZG_REX+"live";
    public static final String URL_CLZG_ACTIVITY_PATTERN = URL_CLZG_REX+"(activity|solicitation)";
    public static final String URL_CLZG_USER_PATTERN = URL_CLZG_REX+"user";
    public static final String URL_CLZG_TAG_PATTERN = URL_CLZG_REX+"tag";
    public static final String URL_CLZG_LABEL_PATTERN = URL_CLZG_REX+"(label|tag/alltags).html";
    public static final String URL_CLZG_RANKING_PATTERN  = URL_CLZG_REX+"rank";
    public static final String URL_CLZG_GATHER_PATTERN = URL_CLZG_REX+"gather";
    public static final String URL_ABOUT =  "https://m.portal.example/about.html";//关于页面地址

    /**
     * [0-9]* also matches zero digits, so a bare '.html' straight after the detail prefix matches
     * too.
     */
    public static String URL_MKM_ARTICLE_DETAIL_PATTERN = URL_ARTICLE_REX+"[0-9]*.html";
    public static boolean OL_IS_TEST_DEVICE = false;//测试设备标识

    /**
     * 论坛接口的地址：Retrofit 的 baseUrl，也是 HttpInterceptor 加密、签名的请求所到的主机。
     * 经 {@link #url(String)} 取得，默认就是这里写的地址。
     */
    public static String getHttpUrl() {
        // The default is returned unless a 'mkm.host.' property is set for its host, so the API
        // host can be changed at run time without editing this string.
        return url("https://api.service.example/v3/");
    }

    /**
     * 地址的唯一设置（与 cn.zenribex.mkm.config.GlobalData 相同）：系统属性 "mkm.host.&lt;主机名&gt;" 有值时
     * 用它替换地址中的 "协议://主机"（如 -Dmkm.host.api.service.example=http://127.0.0.1:8080），否则原样返回。
     */
    public static String url(String defaultUrl) {
        // Without '://' there is no host to look up, so the input comes back unchanged.
        int start = defaultUrl.indexOf("://");
        if (start < 0) {
            return defaultUrl;
        }
        // Searching from start+3 skips the scheme separator. If there is no further '/', the host
        // runs to the end of the string and the kept suffix is empty.
        int end = defaultUrl.indexOf('/', start + 3);
        if (end < 0) {
            end = defaultUrl.length();
        }
        String target = System.getProperty("mkm.host." + defaultUrl.substring(start + 3, end));
        // An empty property value counts as unset, so it cannot blank out the address.
        if (target == null || target.length() == 0) {
            return defaultUrl;
        }
        return target + defaultUrl.substring(end);
    }

    /**
     * Being abstract only stops direct instantiation, so the class acts as a namespace for these
     * tag names.
     */
    public abstract static class IMCustomTag {
        public static final String AUTH_STATUS = "Tag_Profile_Custom_IdentS";
        public static final String AUTH_TYPE = "Tag_Profile_Custom_IdentT";
    }

    /**
     * Every value in this class is distinct, so code that matches on one key never catches
     * another.
     */
    public abstract static class KEY {
        //获取我的数据
        public static final String KEY_GETUSER_DATA = "onGetMyData";
        public static final String KEY_GETMESSAGE_DATA = "onGetMessageData";
        public static final String KEY_POSTMODEL = "postmodel";
        public static final String KEY_POSTMODEL_SR = "postmodelsr";
        //用于刷新我发布的帖子列表
        public static final String KEY_MINE_POST_ONREFRESH = "onMinePostRefresh";
        //用于刷新收藏和喜欢列表
        public static final String KEY_COLLECTION_DETAILS_ONREFRESH = "onCollectionDetailsRefresh";
        //用于刷新草稿详情
        public static final String KEY_MINE_DRAFT_ONREFRESH = "onMineDraftRefresh";
        //用于刷新我的草稿列表
        public static final String KEY_MINE_DRAFT_LIST_ONREFRESH = "onMineDraftListRefresh";
        //用于刷新我的
        public static final String KEY_MINE_ONREFRESH = "onMineRefresh";
        public static final String KEY_ONREFRESH = "onRefresh";
        //用于刷新合集相关数据
        public static final String KEY_GATHER_ONREFRESH = "onGatherRefresh";
        //用于删除合集
        public static final String KEY_DELETE_GATHER = "key_delete_gather";
        //用与删除合集内的帖子
        public static final String KEY_DELETE_GATHER_POST = "key_delete_gather_post";

        public static final String KEY_DATA = "data";
        public static final String KEY_ID = "id";
    }

    public abstract static class MainPostItemViewType{
        public static final int LEFT_IMAGE = 1;
        public static final int BOTTOM_IMAGE = 2;
    }

    //列表布局类型
    public static class SHOW_TYPE{

        /**
         * Codes live in separate nested classes, and values repeat across those classes. For
         * example, 400 is POST_TYPE both here and in OpenType, while 401 is ACTIVITY_TYPE here but
         * MINE_PAGE_TYPE there, so compare a code only against its own class.
         */
        public static final int POST_VIDEO_CONTENT = 9;

        public static final int TEXT_BOTTOM_IMAGE = 101;
        public static final int TEXT = 102;

        public static final int TEXT_RIGHT_IMAGE = 103;
        public static final int TEXT_THREE_IMAGE= 104;
        public static final int TEXT_MORE_IMAGE= 105;

        //推荐用户列表
        public static final int RECOMMEND_USER_LIST= 106;

        public static final int POST_TYPE= 400;

        public static final int ACTIVITY_TYPE= 401;

    }

    /**
     * Every value in this class is distinct, so a single switch over an open-type code selects
     * exactly one case.
     */
    public static class OpenType{
        public static final int MKM_ARTICLE_DETAIL = 40;
        public static final int WEB_VIEW = 60;
        public static final int NEW_YEAR_PIC = 61;
        public static final int POST_TYPE= 400;
        public static final int POST_PIC= 411;
        public static final int POST_VDO= 412;
        public static final int TAG_TYPE= 402;
        public static final int MINE_PAGE_TYPE= 401;

        public static final int POSTING_PIC= 803;
        public static final int POSTING_LIVE= 804;
        public static final int OFFICAL_PUBLIC = 801;
        public static final int POSTING_COLLECTION = 809;

        public static final int WATCHING_LIVE= 900;
        public static final int COLLECTIONS= 930;

        public static final int ACTIVITY_TYPE= 500;
        public static final int MY_ACTIVITY= 501;
        public static final int CHECK_TICKET= 502;
        public static final int BIND_TICKET= 503;
        public static final int TICKET_LIST= 504;
        public static final int UNBIND_TICKET= 505;
        public static final int ACTIVITY_CONTEST_INFO= 510;

        public static final int NOTICE_LIST_TYPE= 700;//公告列表

        public static final int RANK_TYPE= 600;

        public static final int TAG_LIST_TYPE = 650;//标签相关

        public static final int LANGUAGE_TEST= 511;
        public static final int ACTIVITY_PAY= 520;
        public static final int MATCH_PAY_CODE= 521;
        public static final int ACTIVITY_APPLY= 522;
        public static final int MATCH_BOOK_CODE= 523;
        public static final int LOOK_SCORE= 540;
        public static final int ACTIVITY_SPEECH_MATCH= 530;
        public static final int ACTIVITY_SPEECH_EXAM= 531;

        public static final int MAIN_ACTIVITY= 888;

        public static final int ARTICLE_CLASS= 750;
        public static final int ARTICLE_HELP_CLASS= 760;

        public static final int GOVERNMENT_HOT= 850;
        public static final int GOVERNMENT_REPLYT= 851;
        public static final int GOVERNMENT_LIST= 852;
    }

    /**
     * No two values in this class are equal, even the hex ones compared with the decimal ones, so
     * a result handler can switch on any of them without ambiguity.
     */
    public static class PostContent{

        // 选择图片修改动作 - 结果码
        public static final int RESULT_SELECT_IMG_EDIT = 62;

        // 编辑标题文字 - 结果码
        public static final int RESULT_EDIT_TITLE_TEXT_EDIT = 72;
        /**
         * These six codes run from 79 down to 74, inside the 60 to 79 band the RST_ and RESULT_
         * codes also use. In that band only 61, 65 to 69 and 71 are still free.
         */
        public static final int REQUEST_ADD_VIDEO= 79;
        public static final int REQUEST_CHOICE_TOP_VIDEO= 78;
        public static final int REQUEST_CHOICE_LABLE= 77;
        public static final int REQUEST_CHOICE_LOCATION= 76;
        public static final int REQUEST_CHOICE_PROMOTION= 75;
        public static final int REQUEST_CHOICE_USER= 74;
        public static final int RST_ADD_IMAGE = 60;
        // 编辑正文图片 - 请求码
        public static final int RST_EDIT_CONTENT_IMAGE = 63;
        // 编辑顶部图片 - 请求码
        public static final int RST_EDIT_COVER_IMAGE = 64;
        public static final int RST_ADD_TEXT = 70;
        // 编辑正文文字
        public static final int RST_EDIT_CONTENT_TEXT = 73;
        //地图地址选择 - 请求码
        public static final int REQUEST_ADD_LOCATION_CONTENT = 0x50;
        //地图地址编辑 - 请求码
        public static final int REQUEST_EDIT_LOCATION_CONTENT = 0x51;
        //添加音频 - 请求码
        public static final int REQUEST_ADD_AUDIO_CONTENT = 0x52;
        //选择音频 - 请求码
        public static final int REQUEST_SELECT_AUDIO = 0x53;
        // 编辑音频 - 请求码
        public static final int REQUEST_EDIT_AUDIO_CONTENT = 0x54;
        //关联帖子
        public static final int REQUEST_RELATION_POST = 0x55;

        public static final int REQUEST_SELECT_COLLECTION = 0x56;

        //请求码：详情
        public static final int REQUEST_POST_DETAIL_CODE = 1;
        //请求码：我的页面
        public static final int REQUEST_MINE_PAGE_CODE = 2;

        public static final int NEW_OPEN_TYPE= 800;
    }
}
