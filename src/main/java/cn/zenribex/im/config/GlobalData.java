/*
 * Process-wide static state shared by the IM code: login flags, an APK-update flag, screen-derived
 * image limits, share URL templates and storage key names. Fields are plain, non-final statics
 * that any code may overwrite; metricsConfig starts null and must be checked before use. Each
 * share template takes one positional argument through String.format: %1$d needs an integer and
 * %1$s a string.
 */
package cn.zenribex.im.config;

public class GlobalData {

    /**
     * SystemEvent.onNewMessages skips every incoming message whose sender differs from this ID.
     */
    public static String MkmPubNumId = "kmhome_5827e4c8870ec";
    /**
     * 用户是否已登录
     **/
    public static boolean isLogin = false;

    /**
     * IM登录状态
     **/
    public static boolean imIsLogin = false;

    /**
     * 是否更新apk
     **/
    public static boolean isUpdateApk = false;

    /**
     * 手机屏幕宽度 圈子相关
     **/
    public static MetricsConfig metricsConfig = null;

    /**
     * 图片压缩URI
     **/
    public static String OOSImageBaseUrl = "http://images.example/";
    /**
     * Query suffix appended to an image URL; it asks for a resize to height 100.
     */
    public static String ImageMaxHeight = "?x-oss-process=image/resize,h_100";

    // 分享文章模板
    public static String URL_SHARE_ARTICLE = "https://m.share.example/article?id=%1$d";
    // 分享用户模板
    public static String URL_SHARE_USER = "https://m.share.example/user?id=%1$s";
    // 分享活动模板
    public static String URL_SHARE_ACTIVITY = "https://m.share.example/activity?id=%1$d";
    // 分享标签模板
    public static String URL_SHARE_TAG = "https://m.share.example/tag?id=%1$d";

    /**
     * 存储KEY值
     **/
    public static class Key {
        /**
         * 群组ID
         **/
        public static final String KEY_GROUP_ID = "groupId";
        /**
         * 群组名称
         **/
        public static final String KEY_GROUP_NAME = "groupName";
        /**
         * 选中的数据
         **/
        public static final String KEY_SELECTED_DATA = "selectedData";
    }

}
