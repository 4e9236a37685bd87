/*
 * Holds process-wide constants for the article feature: the local database name and schema
 * version, JSON key names, and the HTTP endpoints for categories, lists, details, likes,
 * collections, comments, weather, related articles, sharing and user-action recording. All members
 * are static, so callers read them directly without an instance. The share address is a format
 * pattern whose %1$d takes an integer, so String.format(URL_SHARE_ARTICLE, 42) puts 42 in its
 * place.
 */
package cn.zenribex.mkm.article.config;

public class GlobalData {

    //动态文章阅读统计app id
    public static int UserBehaviorAppId = 1;


    /**
     * An inner class, but its members are constant variables, so they are read as
     * GlobalData.KEY.KEY_DATA with no enclosing instance.
     */
    public final class KEY {
        public static final String KEY_DATA = "data";
        public static final String KEY_ID = "id";
    }

    ////////动态文章相关API////////
    //数据库名称
    public static String DB_NAME = "mkm_article.db";
    /**
     * Unlike the URL constants, DB_NAME and this version are non-final statics, so code can
     * reassign them before they are read.
     */
    public static int DB_VERSION = 1;

    //动态文章Logo
    public static String MkmStaticsLogo = "http://static.news.example/Public/images/logo.png";
    //动态文章栏目列表API地址
    public static final String URL_INFO_API_CAT_LIST = "http://api.news.example/article/cat_list";
    //动态文章列表API接口
    public static final String URL_INFO_API_LIST = "http://api.news.example/article/article_list";
    //动态文章详情API地址
    public static final String URL_INFO_API_DETAIL = "http://api.news.example/article/article_detail";
    //动态文章点赞API地址
    public static final String URL_INFO_API_FAVOR = "http://api.news.example/article/article_favor";
    //动态文章收藏API地址
    public static final String URL_INFO_API_COLLECT = "http://api.news.example/article/article_collect";
    //动态文章评论列表API地址
    public static final String URL_INFO_API_COMMENT_LIST = "http://api.news.example/comment/comment_list";
    //动态文章评论提交API地址
    public final static String URL_INFO_API_COMMENT_SUBMIT = "http://api.news.example/comment/comment_submit";
    //动态文章评论删除API地址
    public final static String URL_INFO_API_COMMENT_DELETE = "http://api.news.example/comment/comment_delete";
    //动态文章评论点赞API地址
    public static final String URL_INFO_API_COMMENT_FAVOR = "http://api.news.example/comment/comment_favor";
    //当前城市天气地址
    public static final String URL_INFO_API_GET_WEATHER = "http://api.news.example/weather/get_weather";
    //分享文章URL地址
    public static final String URL_SHARE_ARTICLE = "http://news.example/detail/%1$d.html";
    //动态文章关联文章列表API地址
    public static final String URL_INFO_API_RELATE_LIST = "http://api.news.example/article/article_relate_list";

    ////////动态文章用户行为活动统计API////////
    public static final String URL_COLLECT_USER_ACTION = "http://record.news.example/v1/api.php?c=collect&a=user_action";

}
