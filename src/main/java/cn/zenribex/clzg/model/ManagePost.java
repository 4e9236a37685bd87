/*
 * Holds one post row from a management listing, mapped from JSON by Gson through the
 * @SerializedName keys, with the author nested as a MemberModel. Every field is @Expose-marked, so
 * the row is parsed the same way whether or not the Gson instance requires @Expose. Numeric fields
 * are boxed, so any key missing from the JSON leaves its field null rather than 0.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManagePost {

    /**
     * Because this is a boxed Integer, getId returns null when "id" is absent, and unboxing that
     * result into an int throws NullPointerException; the other Integer fields behave the same
     * way.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("subject")
    private String subject;
    /**
     * pubTime holds the raw number and pubTimeStr holds a text form; they are separate JSON values
     * and nothing here derives one from the other.
     */
    @Expose
    @SerializedName("pub_time")
    private Integer pubTime;
    @Expose
    @SerializedName("pub_time_str")
    private String pubTimeStr;
    @Expose
    @SerializedName("show_type")
    private Integer showType;
    @Expose
    @SerializedName("open_type_id")
    private Integer openTypeId;
    @Expose
    @SerializedName("open_type_var")
    private String openTypeVar;
    @Expose
    @SerializedName("bind_status")
    private Integer bindStatus;
    @Expose
    @SerializedName("top_time")
    private Integer topTime;
    /**
     * The JSON key "author" lands in memberModel, so the code and the JSON use different names for
     * the same data.
     */
    @Expose
    @SerializedName("author")
    private MemberModel memberModel;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getPubTime() {
        return pubTime;
    }

    public void setPubTime(Integer pubTime) {
        this.pubTime = pubTime;
    }

    public String getPubTimeStr() {
        return pubTimeStr;
    }

    public void setPubTimeStr(String pubTimeStr) {
        this.pubTimeStr = pubTimeStr;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public Integer getOpenTypeId() {
        return openTypeId;
    }

    public void setOpenTypeId(Integer openTypeId) {
        this.openTypeId = openTypeId;
    }

    public String getOpenTypeVar() {
        return openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    public Integer getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(Integer bindStatus) {
        this.bindStatus = bindStatus;
    }

    public Integer getTopTime() {
        return topTime;
    }

    public void setTopTime(Integer topTime) {
        this.topTime = topTime;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

}
