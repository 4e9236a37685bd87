/*
 * Holds one article's full detail, parsed by Gson from loadArticleDetail's payload using the
 * snake_case names in the annotations. It also implements Parcelable, so it can be written into an
 * Android Parcel and rebuilt from one: writeToParcel and the Parcel constructor walk the same
 * twenty fields in the same order, and CREATOR is what the platform calls to rebuild instances.
 * Unlike ArticleModel it keeps a single thumbnail, the article body and the is_favor and
 * is_collect flags.
 */
package cn.zenribex.mkm.article.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleDetailModel implements Parcelable {
    /**
     * An int here, while ArticleModel stores the same key as a long; a number outside int range
     * makes Gson fail the whole parse rather than truncate it.
     */
    @SerializedName("article_id")
    private int articleId;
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
     * Kept both as a number and, in article_add_date, as a ready-made string; the two are read
     * independently and nothing here keeps them consistent.
     */
    @SerializedName("article_add_time")
    private int articleAddTime;
    @SerializedName("article_add_date")
    private String articleAddDate;
    @SerializedName("article_update_time")
    private int articleUpdateTime;
    @SerializedName("article_comment_allow")
    private int articleCommentAllow;
    /**
     * Counters are plain copies of the parsed values; their setters change only this object.
     */
    @SerializedName("article_comment_num")
    private int articleCommentNum;
    @SerializedName("article_share_num")
    private int articleShareNum;
    @SerializedName("article_visit_num")
    private int articleVisitNum;
    @SerializedName("article_favor_num")
    private int articleFavorNum;
    /**
     * writeToParcel copies the whole body into the Parcel, so the parcel's size grows with the
     * article length.
     */
    @SerializedName("article_content")
    private String articleContent;
    /**
     * Same is_favor key that FavorModel carries in articleFavor's response.
     */
    @SerializedName("is_favor")
    private int isFavor;
    @SerializedName("is_collect")
    private int isCollect;
    @SerializedName("article_thumb")
    private String articleThumb;

    public void setArticleThumb(String articleThumb) {
        this.articleThumb = articleThumb;
    }

    public String getArticleThumb() {
        return articleThumb;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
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

    public int getArticleAddTime() {
        return articleAddTime;
    }

    public void setArticleAddTime(int articleAddTime) {
        this.articleAddTime = articleAddTime;
    }

    public String getArticleAddDate() {
        return articleAddDate;
    }

    public void setArticleAddDate(String articleAddDate) {
        this.articleAddDate = articleAddDate;
    }

    public int getArticleUpdateTime() {
        return articleUpdateTime;
    }

    public void setArticleUpdateTime(int articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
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

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public int getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(int isFavor) {
        this.isFavor = isFavor;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. The Parcel holds no field names, so each write here must
        // match the read at the same position in ArticleDetailModel(Parcel); for example, the
        // third write, columnName, is read back third. Inserting a field in only one of the two
        // methods shifts every later value.
        dest.writeInt(this.articleId);
        dest.writeInt(this.columnId);
        // writeString accepts null and readString gives null back, so missing strings survive the
        // round trip.
        dest.writeString(this.columnName);
        dest.writeString(this.articleTitle);
        dest.writeString(this.articleAbstract);
        dest.writeString(this.articleSource);
        dest.writeString(this.articleSourceUrl);
        dest.writeString(this.articleAuthor);
        dest.writeInt(this.articleAddTime);
        dest.writeString(this.articleAddDate);
        dest.writeInt(this.articleUpdateTime);
        dest.writeInt(this.articleCommentAllow);
        dest.writeInt(this.articleCommentNum);
        dest.writeInt(this.articleShareNum);
        dest.writeInt(this.articleVisitNum);
        dest.writeInt(this.articleFavorNum);
        dest.writeString(this.articleContent);
        dest.writeInt(this.isFavor);
        dest.writeInt(this.isCollect);
        dest.writeString(this.articleThumb);
    }

    /**
     * No-argument constructor that Gson uses to create the object before filling its fields; keys
     * absent from the JSON leave ints at 0 and strings null.
     */
    public ArticleDetailModel() {
    }

    /**
     * Rebuilds an instance by reading values back in the same order writeToParcel wrote them, ints
     * with readInt and strings with readString.
     */
    protected ArticleDetailModel(Parcel in) {
        this.articleId = in.readInt();
        this.columnId = in.readInt();
        this.columnName = in.readString();
        this.articleTitle = in.readString();
        this.articleAbstract = in.readString();
        this.articleSource = in.readString();
        this.articleSourceUrl = in.readString();
        this.articleAuthor = in.readString();
        this.articleAddTime = in.readInt();
        this.articleAddDate = in.readString();
        this.articleUpdateTime = in.readInt();
        this.articleCommentAllow = in.readInt();
        this.articleCommentNum = in.readInt();
        this.articleShareNum = in.readInt();
        this.articleVisitNum = in.readInt();
        this.articleFavorNum = in.readInt();
        this.articleContent = in.readString();
        this.isFavor = in.readInt();
        this.isCollect = in.readInt();
        this.articleThumb = in.readString();
    }

    /**
     * The platform looks up this static field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ArticleDetailModel> CREATOR = new Creator<ArticleDetailModel>() {
        @Override
        public ArticleDetailModel createFromParcel(Parcel source) {
            return new ArticleDetailModel(source);
        }

        @Override
        public ArticleDetailModel[] newArray(int size) {
            // Returns an array of nulls of the requested length for the platform to fill.
            return new ArticleDetailModel[size];
        }
    };
}
