/*
 * Holds the app's constants and process-wide state as static fields grouped by feature. Every
 * address field is built by passing its written value through url() inside the field initializer,
 * so host overrides are read once, when the class is first loaded. A system property set after
 * that does not change these fields. Code that calls url() at request time, as MKMParamsBuilder
 * does, still sees later overrides. Counters, flags and location data are plain writable statics
 * that any screen may read or change.
 */
package cn.zenribex.mkm.config;

import android.os.Environment;

import cn.zenribex.common.config.MetricsConfig;

/**
 * mkm 的全局常量与进程内共享的状态(公开的静态字段，不加同步)。
 * <p>
 * 接口与网页地址都经 {@link #url(String)} 取得：默认就是这里写的地址；
 * 设置系统属性 "mkm.host.&lt;原主机名&gt;"(如 -Dmkm.host.api.news.example=http://127.0.0.1:8080)
 * 即把该主机的地址换成别处，路径不变(运行与测试时指向本机的替身服务)。
 */
public class GlobalData {

    /**
     * 地址的唯一设置：系统属性 "mkm.host.&lt;主机名&gt;" 有值时用它替换地址中的 "协议://主机"，否则原样返回。
     */
    public static String url(String defaultUrl) {
        // Without a scheme separator there is no host to look up, so the string is returned
        // untouched; otherwise the host starts three characters after the match.
        int start = defaultUrl.indexOf("://");
        if (start < 0) {
            return defaultUrl;
        }
        // The host runs to the first slash after the scheme. For an address with no path, it runs
        // to the end, the kept tail is empty and the result is the override alone.
        int end = defaultUrl.indexOf('/', start + 3);
        if (end < 0) {
            end = defaultUrl.length();
        }
        // Any port stays part of the host, so an address on host h with port 8080 needs the key
        // "mkm.host.h:8080".
        String host = defaultUrl.substring(start + 3, end);
        String target = System.getProperty("mkm.host." + host);
        // An empty property counts as unset.
        if (target == null || target.length() == 0) {
            return defaultUrl;
        }
        // Only the scheme and host are replaced. Because the kept tail already begins with "/", an
        // override ending in "/" would produce a doubled slash.
        return target + defaultUrl.substring(end);
    }

    ////////账号与登录状态////////
    /**
     * 微信登录流程是否已结束(登录页据此决定是否继续等待)
     */
    public static boolean isWechatLoginFinish = false;
    /**
     * 各主界面 Fragment 是否需要首次加载
     */
    public static boolean isFirstLoadConversationFragment = true;
    public static boolean isFirstLoadContactFragment = true;
    public static boolean isFirstLoadMineFragment = true;

    ////////未读数////////
    /**
     * 朋友圈新消息条数
     */
    public static long Friend_Circle_Message_Num = 0;
    /**
     * 好友申请条数
     */
    public static int Friend_Ship_Num = 0;

    ////////本地文件////////
    /**
     * 本地数据库名称(greenDAO)
     */
    public static final String DB_NAME = "mkm.db";
    /**
     * 本地文件目录(拍照、保存图片、录制视频)
     */
    public static final String ACCOUNT_DIR = Environment.getExternalStorageDirectory().getPath() + "/mkm";
    /**
     * 裁剪头像时的临时图片文件名
     */
    public static final String TMP_IMAGE_FILE_NAME = "tmp_avatar.jpg";
    /**
     * 分享消息在 Intent 中的键
     */
    public static final String ShareData = "share_data";

    ////////图片////////
    /**
     * 手机屏幕相关尺寸(圈子、相册)，由应用启动时按屏幕宽高创建
     */
    public static MetricsConfig metricsConfig = null;
    /**
     * 图片地址前缀
     */
    public static String OOSImageBaseUrl = url("http://images.example/");
    /**
     * 图片缩放到高 100
     */
    public static String ImageMaxHeight = "?x-oss-process=image/resize,h_100";
    /**
     * 图片按宽、高(两个 int)等比缩放
     */
    public static String ImageMax = "?x-oss-process=image/resize,m_lfit,w_%d,h_%d";
    /**
     * 缩略图按宽、高(两个 int)裁剪填充
     */
    public static String ImageMin = "?x-oss-process=image/resize,m_fill,w_%d,h_%d";
    /**
     * 阿里云 OSS 深圳节点
     */
    public static String OssShenzhenAliyun = url("https://oss-cn-shenzhen.aliyuncs.com");

    ////////接口////////
    /**
     * 接口数据加密 KEY(DES3)
     */
    public static String KEY = "YOUR_MKM_API_DES3_KEY";
    /**
     * 公众号(系统消息)的账号
     */
    public static String MkmPubNumId = "kmhome_5827e4c8870ec";
    /**
     * 彩龙账号登录地址
     */
    public static String ClzgLoginUrl = url("http://passport.app-backend.example/api.php");

    ////////网页////////
    public static String MkmAboutUsUrl = url("https://m.portal.example/about.html");
    /**
     * These three pages share one host with AddGroupUrl, so a single property keyed on that host
     * redirects all of them.
     */
    public static String YellowPageUrl = url("http://m.app-backend.example/yellowpage/index.html");
    public static String ComplaintUrl = url("http://m.app-backend.example/complaint/index.html");
    public static String AddGroupUrl = url("http://m.app-backend.example/group/index.html");

    ////////动态文章相关API////////
    /**
     * 动态文章接口数据加密 KEY(DES3)
     */
    public static String INFO_KEY = "YOUR_INFO_API_DES3_KEY";
    /**
     * 动态文章每页条数
     */
    public static int GET_INFO_PAGESIZE = 10;
    /**
     * All article, comment and weather endpoints share one host, so one "mkm.host." property moves
     * them together while each keeps its own path.
     */
    public static String INFO_API_CAT_LIST = url("http://api.news.example/article/cat_list");
    public static String INFO_API_LIST = url("http://api.news.example/article/article_list");
    public static String INFO_API_DETAIL = url("http://api.news.example/article/article_detail");
    public static String INFO_API_FAVOR = url("http://api.news.example/article/article_favor");
    public static String INFO_API_COLLECT = url("http://api.news.example/article/article_collect");
    public static String INFO_API_RELATE_LIST = url("http://api.news.example/article/article_relate_list");
    public static String INFO_API_COMMENT_LIST = url("http://api.news.example/comment/comment_list");
    public static String INFO_API_COMMENT_SUBMIT = url("http://api.news.example/comment/comment_submit");
    public static String INFO_API_COMMENT_DELETE = url("http://api.news.example/comment/comment_delete");
    public static String INFO_API_COMMENT_FAVOR = url("http://api.news.example/comment/comment_favor");
    public static String INFO_API_GET_WEATHER = url("http://api.news.example/weather/get_weather");

    ////////用户行为统计////////
    public static int UserBehaviorAppId = 1;
    /**
     * MKMHttpParams4UserBehavior uses this as its encryption key and sends UserBehaviorAppId
     * alongside it as app_id.
     */
    public static String UserBehaviorAppkey = "YOUR_USER_BEHAVIOR_APP_KEY";

    ////////英语口语大赛////////
    /**
     * 大赛接口地址(后接 ?c=控制器&a=方法)
     */
    public static String OL_MATCH_URL = url("http://olmatch.api.app-backend.example/api.php");
    /**
     * 大赛接口数据加密 KEY(DES3)
     */
    public static String OL_MATCH_KEY = "YOUR_OL_MATCH_DES3_KEY";
    /**
     * 大赛接口签名 KEY(MD5(OlMatchKey + 时间戳))
     */
    public static String OlMatchKey = "YOUR_OL_MATCH_SIGN_KEY";
    /**
     * 当前大赛 ID
     */
    public static String OL_MATCH_COMPETETION_ID = "1";
    /**
     * 练习环节 ID
     */
    public static String OL_MATCH_PRACTICE_LINK_ID = "3";
    /**
     * 当前所在环节 ID
     */
    public static String current_link_id = "";
    /**
     * 是否为测试设备(测试设备不受比赛时间限制)
     */
    public static boolean OL_IS_TEST_DEVICE = false;
    /**
     * 报名信息变更后，欢迎页需要重新加载
     */
    public static boolean OL_NEED_RELOAD_WELCOME = false;
    /**
     * 大赛 Logo(分享用)
     */
    public static String OL_MATCH_LOGO = url("http://images.example/olmatch/logo.png");
    /**
     * 分享获奖结果，{ID} 换成分享 ID
     */
    public static String OL_SHARE_PRIZE = url("http://m.app-backend.example/olmatch/prize.html?id={ID}");
    /**
     * 分享练习结果，{ID} 换成分享 ID
     */
    public static String OL_SHARE_PRACTICE = url("http://m.app-backend.example/olmatch/practice.html?id={ID}");
    /**
     * 支付方式：微信、支付宝、线下
     */
    public static final int OL_PAY_TYPE_WECHAT = 1;
    public static final int OL_PAY_TYPE_ALIPAY = 2;
    public static final int OL_PAY_TYPE_OFFLINE = 3;
    /**
     * 微信支付的订单号(支付结果页读取)
     */
    public static String WXPAY_order_num = "";
    /**
     * 微信开放平台 AppID
     */
    public static String WECHAT_APPID = "YOUR_WECHAT_APP_ID";

    /**
     * 当前位置(定位成功后写入)
     */
    public static class UserLocation {
        /**
         * These fields are only meaningful once getLocationSucc is true; before that the doubles
         * are 0.0 and the strings are null.
         */
        public static boolean getLocationSucc = false;
        public static double mLatitude;
        public static double mLongitude;
        public static String country;
        public static String province;
        public static String city;
        public static String cityCode;
        public static String district;
        public static String street;
        public static String streetNumber;
        public static String address;
    }
}
