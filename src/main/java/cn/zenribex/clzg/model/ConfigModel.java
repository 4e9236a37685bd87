/*
 * Holds the app configuration as parsed from a JSON response with Gson: top-level settings, a
 * theme for the loading page, a map of entry URLs, the bottom buttons and an InitBean of base
 * addresses and ad settings. Fields without @SerializedName are bound to the JSON key that matches
 * the field name under Gson's default naming, so renaming such a field changes which key it reads.
 * InitBean is also mapped as an xUtils database table, so the same object can be stored locally
 * and loaded again. InitBean.getAd_img is the one accessor that computes its result: it prefixes
 * relative upload paths with GlobalData.OOSImageBaseUrl.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.config.GlobalData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class ConfigModel {

    private String app_icon; // app icon

    /**
     * Gson leaves a primitive at 0 when its key is missing, so an absent postcard_type reads as 0,
     * which is neither of the two listed values.
     */
    private int postcard_type; // 1：彩色、2：黑色

    /**
     * Null when the response has no urlmap object, so getUrlmap() must be checked before any entry
     * getter is reached through it.
     */
    private UrlmapBean urlmap; // 条目地址

    /**
     * Read from the JSON array bottom_btn; an empty array gives an empty list, but an absent key
     * leaves the field null.
     */
    private List<ColumnModel> bottom_btn; // 首页底部按钮

    /**
     * Exposed through getThemeBean and setThemeBean, yet Gson binds by field name, so the JSON key
     * is still theme.
     */
    private ThemeBean theme; // 加载页主题

    /**
     * Left at 0 when the key is missing, so 0 is what callers see if the server sends no default
     * category.
     */
    private int default_xiaoming_cate_id; //默认的小明问一问分类

    /**
     * Declared long, so a value beyond the int range still fits without overflow.
     */
    private long user_privacy_update_time; // 隐私政策更新日期

    private String news_url; // 午间新闻地址

    private String app_api_dn; // 端口域名

    /**
     * Only 0 and 1 are described; an absent key leaves 0, the no-clear case.
     */
    private int clear_cache; // 新版本需要清理缓存 0：否、1：是

    /**
     * An absent key leaves 0, which reads as the off state.
     */
    private int personal_recommend;// 个人推荐是否开启(0关闭，1开启)

    /**
     * This annotation and the one below name the same key as their field, so they keep the JSON
     * key fixed if the field is later renamed.
     */
    @SerializedName("pass_regular")
    private String pass_regular;// 注册密码格式

    @SerializedName("pass_reg_failed")
    private String pass_reg_failed;// 注册密码提示语

    /**
     * Binds the JSON key ws_url to the camel-case field; without the annotation Gson would look
     * for a key named wsUrl.
     */
    @SerializedName("ws_url")
    private String wsUrl;
    private InitBean init;
    /**
     * The JSON key video_auth is bound to the camel-case field videoAuth.
     */
    @SerializedName("video_auth")
    private VideoAuth videoAuth;
    /**
     * An absent live_auth key leaves 0, the not-allowed value.
     */
    @SerializedName("live_auth")
    private int liveAuth; // 是否允许直播(0不允许、1允许)

    /**
     * Null when the key is absent; the getter returns the held list, not a copy.
     */
    private List<CustomCatModel> urlmap_cat;

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public ThemeBean getThemeBean() {
        return theme;
    }

    public void setThemeBean(ThemeBean theme) {
        this.theme = theme;
    }

    public int getPostcard_type() {
        return postcard_type;
    }

    public void setPostcard_type(int postcard_type) {
        this.postcard_type = postcard_type;
    }

    public int getDefault_xiaoming_cate_id() {
        return default_xiaoming_cate_id;
    }

    public void setDefault_xiaoming_cate_id(int default_xiaoming_cate_id) {
        this.default_xiaoming_cate_id = default_xiaoming_cate_id;
    }

    public long getUser_privacy_update_time() {
        return user_privacy_update_time;
    }

    public void setUser_privacy_update_time(long user_privacy_update_time) {
        this.user_privacy_update_time = user_privacy_update_time;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public int getPersonal_recommend() {
        return personal_recommend;
    }

    public void setPersonal_recommend(int personal_recommend) {
        this.personal_recommend = personal_recommend;
    }

    public String getApp_api_dn() {
        return app_api_dn;
    }

    public void setApp_api_dn(String app_api_dn) {
        this.app_api_dn = app_api_dn;
    }

    public int getClear_cache() {
        return clear_cache;
    }

    public void setClear_cache(int clear_cache) {
        this.clear_cache = clear_cache;
    }

    public String getPass_regular() {
        return pass_regular;
    }

    public void setPass_regular(String pass_regular) {
        this.pass_regular = pass_regular;
    }

    public String getPass_reg_failed() {
        return pass_reg_failed;
    }

    public void setPass_reg_failed(String pass_reg_failed) {
        this.pass_reg_failed = pass_reg_failed;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public InitBean getInit() {
        return init;
    }

    public void setInit(InitBean init) {
        this.init = init;
    }

    /**
     * Static nested, so Gson can build it without an enclosing ConfigModel; HotModel carries the
     * same cover_img, open_type_id and open_type_var trio.
     */
    public static class ThemeBean {

        private String cover_img; // 图片

        /**
         * An absent key leaves 0, which matches neither described value.
         */
        private int open_type_id; // 1：连接内部其他地方 、5：外部连接

        private String open_type_var; // web页面：自带头部 ios地址、安卓地址 地方：页面地址

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public int getOpen_type_id() {
            return open_type_id;
        }

        public void setOpen_type_id(int open_type_id) {
            this.open_type_id = open_type_id;
        }

        public String getOpen_type_var() {
            return open_type_var;
        }

        public void setOpen_type_var(String open_type_var) {
            this.open_type_var = open_type_var;
        }
    }

    public UrlmapBean getUrlmap() {
        return urlmap;
    }

    public void setUrlmap(UrlmapBean urlmap) {
        this.urlmap = urlmap;
    }

    /**
     * Each field is a UrlModel read from the JSON key of the same name inside urlmap; any entry
     * the server omits stays null, and its getter then returns null.
     */
    public static class UrlmapBean {

        private UrlModel sb; // 社保查询
        private UrlModel yb; // 医保查询
        private UrlModel game; // 小游戏
        private UrlModel sybz; // 使用帮助
        private UrlModel ts; // 吐槽中心
        private UrlModel gnjs; // 功能介绍
        private UrlModel xttz; // 系统通知
        private UrlModel feedback; // 意见反馈
        private UrlModel about; // 关于中心
        private UrlModel fwxy; // 服务协议

        public UrlModel getSb() {
            return sb;
        }

        public void setSb(UrlModel sb) {
            this.sb = sb;
        }

        public UrlModel getYb() {
            return yb;
        }

        public void setYb(UrlModel yb) {
            this.yb = yb;
        }

        public UrlModel getGame() {
            return game;
        }

        public void setGame(UrlModel game) {
            this.game = game;
        }

        public UrlModel getSybz() {
            return sybz;
        }

        public void setSybz(UrlModel sybz) {
            this.sybz = sybz;
        }

        public UrlModel getTs() {
            return ts;
        }

        public void setTs(UrlModel ts) {
            this.ts = ts;
        }

        public UrlModel getGnjs() {
            return gnjs;
        }

        public void setGnjs(UrlModel gnjs) {
            this.gnjs = gnjs;
        }

        public UrlModel getXttz() {
            return xttz;
        }

        public void setXttz(UrlModel xttz) {
            this.xttz = xttz;
        }

        public UrlModel getFeedback() {
            return feedback;
        }

        public void setFeedback(UrlModel feedback) {
            this.feedback = feedback;
        }

        public UrlModel getAbout() {
            return about;
        }

        public void setAbout(UrlModel about) {
            this.about = about;
        }

        public UrlModel getFwxy() {
            return fwxy;
        }

        public void setFwxy(UrlModel fwxy) {
            this.fwxy = fwxy;
        }
    }

    /**
     * Returns the held list itself, so edits made through it change this model.
     */
    public List<ColumnModel> getBottom_btn() {
        return bottom_btn;
    }

    public void setBottom_btn(List<ColumnModel> bottom_btn) {
        this.bottom_btn = bottom_btn;
    }

    public VideoAuth getVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(VideoAuth videoAuth) {
        this.videoAuth = videoAuth;
    }

    public int getLiveAuth() {
        return liveAuth;
    }

    public void setLiveAuth(int liveAuth) {
        this.liveAuth = liveAuth;
    }

    public List<CustomCatModel> getUrlmap_cat() {
        return urlmap_cat;
    }

    public void setUrlmap_cat(List<CustomCatModel> urlmap_cat) {
        this.urlmap_cat = urlmap_cat;
    }

    @Table(name = "init_config")
    public static class InitBean {

        /**
         * isId = true makes config_id the table's id column, the value that identifies a stored
         * row.
         */
        @Column(name = "config_id", isId = true)
        private int config_id; // id

        @Column(name = "app_name")
        private String app_name; // 应用名称

        @Column(name = "app_ver")
        private String app_ver; // 应用版本号

        @Column(name = "ad_open_time")
        private int ad_open_time; // 广告打开时间

        @Column(name = "img_http")
        private String img_http; // 资源地址

        @Column(name = "api_http")
        private String api_http; // 接口地址

        @Column(name = "user_http")
        private String user_http; // 用户地址

        @Column(name = "cdn_img_http")
        private String cdn_img_http; // 图片cdn地址

        @Column(name = "app_avatar_http")
        private String app_avatar_http; // 用户头像地址

        @Column(name = "ad_img")
        private String ad_img; // 广告图片地址

        /**
         * Read together with ad_open_type_var, which holds the target for whichever type is chosen
         * here.
         */
        @Column(name = "ad_open_type")
        private int ad_open_type; // 广告打开类型【0:不链接；1:H5；2:视频；3:用户；4:商家；5:话题；6:动态】

        @Column(name = "ad_open_type_var")
        private String ad_open_type_var; // 各种类型ID

        /**
         * Left at 0 when the key is absent.
         */
        @Column(name = "app_hb_open")
        private int app_hb_open; // 是否为飘红热点

        @Column(name = "app_hb_news_id")
        private String app_hb_news_id; // 热点id

        @Column(name = "app_hb_url")
        private String app_hb_url; // 热点地址

        public int getConfig_id() {
            return config_id;
        }

        public void setConfig_id(int config_id) {
            this.config_id = config_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getApp_ver() {
            return app_ver;
        }

        public void setApp_ver(String app_ver) {
            this.app_ver = app_ver;
        }

        public int getAd_open_time() {
            return ad_open_time;
        }

        public void setAd_open_time(int ad_open_time) {
            this.ad_open_time = ad_open_time;
        }

        public String getImg_http() {
            return img_http;
        }

        public void setImg_http(String img_http) {
            this.img_http = img_http;
        }

        public String getApi_http() {
            return api_http;
        }

        public void setApi_http(String api_http) {
            this.api_http = api_http;
        }

        public String getUser_http() {
            return user_http;
        }

        public void setUser_http(String user_http) {
            this.user_http = user_http;
        }

        public String getCdn_img_http() {
            return cdn_img_http;
        }

        public void setCdn_img_http(String cdn_img_http) {
            this.cdn_img_http = cdn_img_http;
        }

        public String getApp_avatar_http() {
            return app_avatar_http;
        }

        public void setApp_avatar_http(String app_avatar_http) {
            this.app_avatar_http = app_avatar_http;
        }

        /**
         * Computes the URL on every call instead of storing it, so ad_img keeps the value the
         * server sent. Only four case-sensitive prefixes trigger the base URL: upload/, Uploads/,
         * /upload/ and /Uploads/. Example: upload/ad/1.jpg becomes OOSImageBaseUrl +
         * upload/ad/1.jpg, while uploads/1.jpg does not match because its seventh character is s,
         * not a slash.
         */
        public String getAd_img() {
            String imageUrl = null;
            // relative upload paths are prefixed with the image base url
            if (ad_img != null && (ad_img.startsWith("upload/") || ad_img.startsWith("Uploads/") || ad_img.startsWith("/upload/") || ad_img.startsWith("/Uploads/"))) {
                // Plain concatenation with no separator added, so the result depends on how the
                // base URL ends and on whether the path starts with a slash.
                imageUrl = GlobalData.OOSImageBaseUrl + ad_img;
            } else {
                // Null, absolute addresses and any other relative form are returned as they are.
                imageUrl = ad_img;
            }

            return imageUrl;
        }

        public void setAd_img(String ad_img) {
            this.ad_img = ad_img;
        }

        public int getAd_open_type() {
            return ad_open_type;
        }

        public void setAd_open_type(int ad_open_type) {
            this.ad_open_type = ad_open_type;
        }

        public String getAd_open_type_var() {
            return ad_open_type_var;
        }

        public void setAd_open_type_var(String ad_open_type_var) {
            this.ad_open_type_var = ad_open_type_var;
        }

        public int getApp_hb_open() {
            return app_hb_open;
        }

        public void setApp_hb_open(int app_hb_open) {
            this.app_hb_open = app_hb_open;
        }

        public String getApp_hb_news_id() {
            return app_hb_news_id;
        }

        public void setApp_hb_news_id(String app_hb_news_id) {
            this.app_hb_news_id = app_hb_news_id;
        }

        public String getApp_hb_url() {
            return app_hb_url;
        }

        public void setApp_hb_url(String app_hb_url) {
            this.app_hb_url = app_hb_url;
        }
    }
}
