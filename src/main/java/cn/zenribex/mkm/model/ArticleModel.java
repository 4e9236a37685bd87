/*
 * Holds one article record as plain string fields, each with a getter and setter pair. Counts,
 * flags, times and ids are all kept as strings, so callers parse them as needed. Only
 * getNews_visit_num changes its value on the way out.
 */
package cn.zenribex.mkm.model;

public class ArticleModel {

  /**
   * Every field starts as null and stays null until its setter runs; no setter validates or
   * converts its input.
   */
  private String        news_id;
    private String        xy_id;
    private String        member_id;
    private String        xy_type;
    private String        cat_id;
    private String        news_show_pare_cat;
    private String        spe_id;
    private String        news_show_pare_spe;
    private String        show_type_id;
    private String        open_type_id;
    private String        open_type_var;
    private String        icon_id;
    private String        icon_text;
    private String        news_title;
    private String        news_mini_cont;
    private String        news_author;
    private String        news_source;
    private String        news_big_img;
    /**
     * Three separate thumbnail slots, each set and read independently.
     */
    private String        news_thumb_1;
    private String        news_thumb_2;
    private String        news_thumb_3;
    private String        news_video_img;
    private String        news_video_url;
    private String        pc_big_img;
    private String        pc_thumb;
    private String        news_photos;
    private String        news_in_slider;
    private String        news_in_list;
    private String        news_status;
    private String        news_comment_allow;
    /**
     * Times are stored exactly as given; this class enforces no format.
     */
    private String        news_show_time;
    private String        news_add_time;
    private String        news_update_time;
    private String        user_id;
    /**
     * Counters are strings, so adding to one means parsing it first, and a non-numeric value
     * passes through unchecked.
     */
    private String        news_share_num;
    private String        news_like_num;
    private String        news_unlike_num;
    private String        news_zan_num;
    private String        news_visit_num;
    private String        news_visit_minnum;
    private String        news_related;
    private String xtoken;
    private String xdrivesid;
    private String xmd5;
    private String xverx;
    private String xpppx;
    private String sort;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getXy_id() {
        return xy_id;
    }

    public void setXy_id(String xy_id) {
        this.xy_id = xy_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getXy_type() {
        return xy_type;
    }

    public void setXy_type(String xy_type) {
        this.xy_type = xy_type;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getNews_show_pare_cat() {
        return news_show_pare_cat;
    }

    public void setNews_show_pare_cat(String news_show_pare_cat) {
        this.news_show_pare_cat = news_show_pare_cat;
    }

    public String getSpe_id() {
        return spe_id;
    }

    public void setSpe_id(String spe_id) {
        this.spe_id = spe_id;
    }

    public String getNews_show_pare_spe() {
        return news_show_pare_spe;
    }

    public void setNews_show_pare_spe(String news_show_pare_spe) {
        this.news_show_pare_spe = news_show_pare_spe;
    }

    public String getShow_type_id() {
        return show_type_id;
    }

    public void setShow_type_id(String show_type_id) {
        this.show_type_id = show_type_id;
    }

    public String getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(String open_type_id) {
        this.open_type_id = open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public String getIcon_text() {
        return icon_text;
    }

    public void setIcon_text(String icon_text) {
        this.icon_text = icon_text;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_mini_cont() {
        return news_mini_cont;
    }

    public void setNews_mini_cont(String news_mini_cont) {
        this.news_mini_cont = news_mini_cont;
    }

    public String getNews_author() {
        return news_author;
    }

    public void setNews_author(String news_author) {
        this.news_author = news_author;
    }

    public String getNews_source() {
        return news_source;
    }

    public void setNews_source(String news_source) {
        this.news_source = news_source;
    }

    public String getNews_big_img() {
        return news_big_img;
    }

    public void setNews_big_img(String news_big_img) {
        this.news_big_img = news_big_img;
    }

    public String getNews_thumb_1() {
        return news_thumb_1;
    }

    public void setNews_thumb_1(String news_thumb_1) {
        this.news_thumb_1 = news_thumb_1;
    }

    public String getNews_thumb_2() {
        return news_thumb_2;
    }

    public void setNews_thumb_2(String news_thumb_2) {
        this.news_thumb_2 = news_thumb_2;
    }

    public String getNews_thumb_3() {
        return news_thumb_3;
    }

    public void setNews_thumb_3(String news_thumb_3) {
        this.news_thumb_3 = news_thumb_3;
    }

    public String getNews_video_img() {
        return news_video_img;
    }

    public void setNews_video_img(String news_video_img) {
        this.news_video_img = news_video_img;
    }

    public String getNews_video_url() {
        return news_video_url;
    }

    public void setNews_video_url(String news_video_url) {
        this.news_video_url = news_video_url;
    }

    public String getPc_big_img() {
        return pc_big_img;
    }

    public void setPc_big_img(String pc_big_img) {
        this.pc_big_img = pc_big_img;
    }

    public String getPc_thumb() {
        return pc_thumb;
    }

    public void setPc_thumb(String pc_thumb) {
        this.pc_thumb = pc_thumb;
    }

    public String getNews_photos() {
        return news_photos;
    }

    public void setNews_photos(String news_photos) {
        this.news_photos = news_photos;
    }

    public String getNews_in_slider() {
        return news_in_slider;
    }

    public void setNews_in_slider(String news_in_slider) {
        this.news_in_slider = news_in_slider;
    }

    public String getNews_in_list() {
        return news_in_list;
    }

    public void setNews_in_list(String news_in_list) {
        this.news_in_list = news_in_list;
    }

    public String getNews_status() {
        return news_status;
    }

    public void setNews_status(String news_status) {
        this.news_status = news_status;
    }

    public String getNews_comment_allow() {
        return news_comment_allow;
    }

    public void setNews_comment_allow(String news_comment_allow) {
        this.news_comment_allow = news_comment_allow;
    }

    public String getNews_show_time() {
        return news_show_time;
    }

    public void setNews_show_time(String news_show_time) {
        this.news_show_time = news_show_time;
    }

    public String getNews_add_time() {
        return news_add_time;
    }

    public void setNews_add_time(String news_add_time) {
        this.news_add_time = news_add_time;
    }

    public String getNews_update_time() {
        return news_update_time;
    }

    public void setNews_update_time(String news_update_time) {
        this.news_update_time = news_update_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNews_share_num() {
        return news_share_num;
    }

    public void setNews_share_num(String news_share_num) {
        this.news_share_num = news_share_num;
    }

    public String getNews_like_num() {
        return news_like_num;
    }

    public void setNews_like_num(String news_like_num) {
        this.news_like_num = news_like_num;
    }

    public String getNews_unlike_num() {
        return news_unlike_num;
    }

    public void setNews_unlike_num(String news_unlike_num) {
        this.news_unlike_num = news_unlike_num;
    }

    public String getNews_zan_num() {
        return news_zan_num;
    }

    public void setNews_zan_num(String news_zan_num) {
        this.news_zan_num = news_zan_num;
    }

    public String getNews_visit_num() {
        // Prepends the label "阅读" to the stored count, so "12" comes back as "阅读12" and an unset
        // count comes back as "阅读null". Passing this result to setNews_visit_num would store the
        // label, and the next call would prepend it a second time.
        return "阅读"+news_visit_num;
    }

    public void setNews_visit_num(String news_visit_num) {
        this.news_visit_num = news_visit_num;
    }

    public String getNews_visit_minnum() {
        return news_visit_minnum;
    }

    public void setNews_visit_minnum(String news_visit_minnum) {
        this.news_visit_minnum = news_visit_minnum;
    }

    public String getNews_related() {
        return news_related;
    }

    public void setNews_related(String news_related) {
        this.news_related = news_related;
    }

    public String getXtoken() {
        return xtoken;
    }

    public void setXtoken(String xtoken) {
        this.xtoken = xtoken;
    }

    public String getXdrivesid() {
        return xdrivesid;
    }

    public void setXdrivesid(String xdrivesid) {
        this.xdrivesid = xdrivesid;
    }

    public String getXmd5() {
        return xmd5;
    }

    public void setXmd5(String xmd5) {
        this.xmd5 = xmd5;
    }

    public String getXverx() {
        return xverx;
    }

    public void setXverx(String xverx) {
        this.xverx = xverx;
    }

    public String getXpppx() {
        return xpppx;
    }

    public void setXpppx(String xpppx) {
        this.xpppx = xpppx;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
