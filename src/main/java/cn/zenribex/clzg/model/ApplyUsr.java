/*
 * Holds one event sign-up as parsed from JSON: the sign-up id, the applicant's member record,
 * name, mobile, chosen package title, sign-up time, review status and uid. Only status has a
 * setter, so a review action can update the entry in place.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 活动报名的用户
 */
public class ApplyUsr implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;//报名ID
    /**
     * Filled from the JSON key user, not memberModel.
     */
    @SerializedName("user")
    private MemberModel memberModel;
    private String name;
    private String mobile;
    @SerializedName("package_title")
    private String packageTitle;
    @SerializedName("sign_time")
    private String signTime;
    private int status;//1 已审核
    private long uid;

    public long getId() {
        return id;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getSignTime() {
        return signTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object; nothing in the class sends the new value anywhere.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getUid() {
        return uid;
    }
}
