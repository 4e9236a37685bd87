/*
 * Holds one entry of the article list, which Gson fills from loadArticleList and getArticleRelated
 * payloads using the annotated snake_case keys. Compared with ArticleDetailModel it carries up to
 * three thumbnails, video fields, open and show type values, and the recommend, is_xiaoming and
 * weather flags. It has no body text and no Parcelable support. Entries can also be built by hand
 * through the long constructor.
 */
package cn.zenribex.mkm.article.model;

import com.google.gson.annotations.SerializedName;

public class ArticleModel {
    /**
     * A long here, so ids beyond int range parse without error; ArticleDetailModel reads the same
     * key into an int.
     */
    @SerializedName("article_id")
    private long articleId;
    @SerializedName("column_id")
    private int columnId;
    @SerializedName("column_name")
    private String columnName;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("article_abstract")
    private String articleAbstract;
    @SerializedName("article_source")
    private String articleSource;
    @SerializedName("article_source_url")
    private String articleSourceUrl;
    @SerializedName("article_author")
    private String articleAuthor;
    /**
     * Add time comes twice, as a number and as the preformatted article_add_date string, and the
     * two are stored independently.
     */
    @SerializedName("article_add_time")
    private int articleAddTime;
    @SerializedName("article_add_date")
    private String articleAddDate;
    @SerializedName("article_update_time")
    private int articleUpdateTime;
    /**
     * Three separate thumbnail slots rather than a list; each is null when its key is missing from
     * the response.
     */
    @SerializedName("article_thumb1")
    private String articleThumb1;
    @SerializedName("article_thumb2")
    private String articleThumb2;
    @SerializedName("article_thumb3")
    private String articleThumb3;
    @SerializedName("article_comment_allow")
    private int articleCommentAllow;
    @SerializedName("article_comment_num")
    private int articleCommentNum;
    @SerializedName("article_share_num")
    private int articleShareNum;
    @SerializedName("article_visit_num")
    private int articleVisitNum;
    @SerializedName("article_favor_num")
    private int articleFavorNum;
    /**
     * Video image and address are plain strings, null when the response has none.
     */
    @SerializedName("article_video_img")
    private String articleVideoImg;
    @SerializedName("article_video_url")
    private String articleVideoUrl;
    /**
     * open_type_id and open_type_var are stored side by side with no check between them, and this
     * class does not interpret either value.
     */
    @SerializedName("open_type_id")
    private int openTypeId;
    @SerializedName("open_type_var")
    private String openTypeVar;
    /**
     * Stored as a raw int; nothing in this class checks its range.
     */
    @SerializedName("show_type_id")
    private int showTypeId;
    @SerializedName("is_recommend")
    private int isRecommend;
    @SerializedName("is_xiaoming")
    private int isXiaoming;

    /**
     * Declared apart from the other flags and absent from the long constructor, so an entry built
     * that way has isWeather 0 until setIsWeather is called.
     */
    @SerializedName("is_weather")
    private int isWeather;

    /**
     * Used by Gson to create entries; fields whose keys are missing stay 0, 0L or null.
     */
    public ArticleModel() {

    }

    /**
     * Sets 26 of the 27 fields in declaration order, leaving out only isWeather. Arguments are
     * stored as given, with no null or range checks, so the many same-typed String and int
     * parameters must be passed in exactly this order to land in the right fields.
     */
    public ArticleModel(long articleId, int columnId, String columnName, String articleTitle, String articleAbstract, String articleSource, String articleSourceUrl, String articleAuthor, int articleAddTime, String articleAddDate, int articleUpdateTime, String articleThumb1, String articleThumb2, String articleThumb3, int articleCommentAllow, int articleCommentNum, int articleShareNum, int articleVisitNum, int articleFavorNum, String articleVideoImg, String articleVideoUrl, int openTypeId, String openTypeVar, int showTypeId, int isRecommend, int isXiaoming) {
        this.articleId = articleId;
        this.columnId = columnId;
        this.columnName = columnName;
        this.articleTitle = articleTitle;
        this.articleAbstract = articleAbstract;
        this.articleSource = articleSource;
        this.articleSourceUrl = articleSourceUrl;
        this.articleAuthor = articleAuthor;
        this.articleAddTime = articleAddTime;
        this.articleAddDate = articleAddDate;
        this.articleUpdateTime = articleUpdateTime;
        this.articleThumb1 = articleThumb1;
        this.articleThumb2 = articleThumb2;
        this.articleThumb3 = articleThumb3;
        this.articleCommentAllow = articleCommentAllow;
        this.articleCommentNum = articleCommentNum;
        this.articleShareNum = articleShareNum;
        this.articleVisitNum = articleVisitNum;
        this.articleFavorNum = articleFavorNum;
        this.articleVideoImg = articleVideoImg;
        this.articleVideoUrl = articleVideoUrl;
        this.openTypeId = openTypeId;
        this.openTypeVar = openTypeVar;
        this.showTypeId = showTypeId;
        this.isRecommend = isRecommend;
        this.isXiaoming = isXiaoming;
    }

    /**
     * The flag setters and getters below only copy the int; values other than 0 and 1 are kept as
     * they are.
     */
    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsXiaoming(int isXiaoming) {
        this.isXiaoming = isXiaoming;
    }

    public int getIsXiaoming() {
        return isXiaoming;
    }

    /**
     * Only way to set is_weather on an entry made with the long constructor.
     */
    public void setIsWeather(int isWeather) {
        this.isWeather = isWeather;
    }

    public int getIsWeather() {
        return isWeather;
    }

    /**
     * Returns the long id; callers that need an int must narrow it themselves.
     */
    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleAbstract() {
        return articleAbstract;
    }

    public void setArticleAbstract(String articleAbstract) {
        this.articleAbstract = articleAbstract;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public String getArticleSourceUrl() {
        return articleSourceUrl;
    }

    public void setArticleSourceUrl(String articleSourceUrl) {
        this.articleSourceUrl = articleSourceUrl;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    /**
     * Returned exactly as parsed, with no conversion to a date.
     */
    public int getArticleAddTime() {
        return articleAddTime;
    }

    public void setArticleAddTime(int articleAddTime) {
        this.articleAddTime = articleAddTime;
    }

    public void setArticleAddDate(String articleAddDate) {
        this.articleAddDate = articleAddDate;
    }

    public String getArticleAddDate() {
        return articleAddDate;
    }

    public int getArticleUpdateTime() {
        return articleUpdateTime;
    }

    public void setArticleUpdateTime(int articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
    }

    /**
     * Each thumbnail getter returns its own slot; nothing shifts thumb2 or thumb3 down when thumb1
     * is null.
     */
    public String getArticleThumb1() {
        return articleThumb1;
    }

    public void setArticleThumb1(String articleThumb1) {
        this.articleThumb1 = articleThumb1;
    }

    public String getArticleThumb2() {
        return articleThumb2;
    }

    public void setArticleThumb2(String articleThumb2) {
        this.articleThumb2 = articleThumb2;
    }

    public String getArticleThumb3() {
        return articleThumb3;
    }

    public void setArticleThumb3(String articleThumb3) {
        this.articleThumb3 = articleThumb3;
    }

    public int getArticleCommentAllow() {
        return articleCommentAllow;
    }

    public void setArticleCommentAllow(int articleCommentAllow) {
        this.articleCommentAllow = articleCommentAllow;
    }

    public int getArticleCommentNum() {
        return articleCommentNum;
    }

    public void setArticleCommentNum(int articleCommentNum) {
        this.articleCommentNum = articleCommentNum;
    }

    public int getArticleShareNum() {
        return articleShareNum;
    }

    public void setArticleShareNum(int articleShareNum) {
        this.articleShareNum = articleShareNum;
    }

    public int getArticleVisitNum() {
        return articleVisitNum;
    }

    public void setArticleVisitNum(int articleVisitNum) {
        this.articleVisitNum = articleVisitNum;
    }

    public int getArticleFavorNum() {
        return articleFavorNum;
    }

    public void setArticleFavorNum(int articleFavorNum) {
        this.articleFavorNum = articleFavorNum;
    }

    /**
     * Returns null when the list entry had no article_video_img key.
     */
    public String getArticleVideoImg() {
        return articleVideoImg;
    }

    public void setArticleVideoImg(String articleVideoImg) {
        this.articleVideoImg = articleVideoImg;
    }

    public String getArticleVideoUrl() {
        return articleVideoUrl;
    }

    public void setArticleVideoUrl(String articleVideoUrl) {
        this.articleVideoUrl = articleVideoUrl;
    }

    /**
     * Returned unchecked; pair it with getOpenTypeVar, which is stored next to it.
     */
    public int getOpenTypeId() {
        return openTypeId;
    }

    public void setOpenTypeId(int openTypeId) {
        this.openTypeId = openTypeId;
    }

    public String getOpenTypeVar() {
        return openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    /**
     * Returned as parsed, or 0 when the key was absent.
     */
    public int getShowTypeId() {
        return showTypeId;
    }

    public void setShowTypeId(int showTypeId) {
        this.showTypeId = showTypeId;
    }
}
