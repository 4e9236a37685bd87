/*
 * Holds one promotion entry from a management listing, filled by Gson from the key named in each
 * @SerializedName. Most counters arrive as strings and are returned as they are, so callers that
 * need numbers must parse them. The two verify counts are plain ints without annotations. Gson
 * matches those two by their field names, and a Gson instance that requires @Expose skips them,
 * leaving them at 0.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManagePromotion {

    /**
     * Boxed Integer fields stay null when their key is absent, so unboxing activityId, openTypeId,
     * endTime, showTempId or isSignActivity straight into an int can throw NullPointerException.
     */
    @Expose
    @SerializedName("activity_id")
    private Integer activityId;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Returned as received; unlike the image getters in MainPostModel, no FileUtil path building
     * is applied here or to shareQrUrl.
     */
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("open_type_id")
    private Integer openTypeId;
    @Expose
    @SerializedName("open_type_var")
    private String openTypeVar;
    /**
     * These counts are kept as text exactly as sent; nothing here checks that they are numeric, so
     * an empty or non-numeric string reaches callers unchanged.
     */
    @Expose
    @SerializedName("show_num")
    private String showNum;
    @Expose
    @SerializedName("comment_nums")
    private String commentNums;
    @Expose
    @SerializedName("share_num")
    private String shareNum;
    @Expose
    @SerializedName("sign_nums")
    private String signNums;
    /**
     * endTime is a number while remainDays below is text; they are separate keys and nothing here
     * converts between them.
     */
    @Expose
    @SerializedName("end_time")//以月为描述
    private Integer endTime;
    @Expose
    @SerializedName("show_temp_id")
    private Integer showTempId;
    @Expose
    @SerializedName("like_num")
    private String likeNum;
    @Expose
    @SerializedName("thread_num")
    private String threadNum;
    @Expose
    @SerializedName("share_qr_url")
    private String shareQrUrl;
    @Expose
    @SerializedName("is_sign_activity")
    private Integer isSignActivity;
    @Expose
    @SerializedName("remain_days")//以天为描述
    private String remainDays;
    private int verify_num;
    private int not_verify_num;

    public int getVerify_num() {
        return verify_num;
    }

    public void setVerify_num(int verify_num) {
        this.verify_num = verify_num;
    }

    public int getNot_verify_num() {
        return not_verify_num;
    }

    public void setNot_verify_num(int not_verify_num) {
        this.not_verify_num = not_verify_num;
    }

    public Integer getActivityId() {
        return this.activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getOpenTypeId() {
        return this.openTypeId;
    }

    public void setOpenTypeId(Integer openTypeId) {
        this.openTypeId = openTypeId;
    }

    public String getOpenTypeVar() {
        return this.openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    public String getShowNum() {
        return this.showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public String getCommentNums() {
        return this.commentNums;
    }

    public void setCommentNums(String commentNums) {
        this.commentNums = commentNums;
    }

    public String getShareNum() {
        return this.shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getSignNums() {
        return this.signNums;
    }

    public void setSignNums(String signNums) {
        this.signNums = signNums;
    }

    public Integer getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public Integer getShowTempId() {
        return this.showTempId;
    }

    public void setShowTempId(Integer showTempId) {
        this.showTempId = showTempId;
    }

    public String getThreadNum() {
        return this.threadNum;
    }

    public void setThreadNum(String threadNum) {
        this.threadNum = threadNum;
    }

    public String getLikeNum() {
        return this.likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getShareQrUrl() {
        return shareQrUrl;
    }

    public void setShareQrUrl(String shareQrUrl) {
        this.shareQrUrl = shareQrUrl;
    }

    public Integer getIsSignActivity() {
        return isSignActivity;
    }

    public void setIsSignActivity(Integer isSignActivity) {
        this.isSignActivity = isSignActivity;
    }

    public String getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(String remainDays) {
        this.remainDays = remainDays;
    }
}
