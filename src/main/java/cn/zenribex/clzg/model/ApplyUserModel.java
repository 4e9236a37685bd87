/*
 * Holds a registered user's profile fields, their follow state in both directions, and a status
 * value.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;
import com.google.gson.annotations.SerializedName;

/**
 * 报名用户
 */
public class ApplyUserModel {
    private String member_id;
    private String member_nickname;
    private String avatar;
    private String sign;
    private String is_identification;
    private String identification_type;
    @SerializedName("is_follow")
    private int isFollow;//我是否关注了他
    @SerializedName("is_follow_me")
    private int isFollowMe;//他是否关注了我
    private int status;

    public String getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSign() {
        return sign;
    }

    public String getIs_identification() {
        return is_identification;
    }

    public String getIdentification_type() {
        return identification_type;
    }

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * The only setter, so the local copy can reflect a follow or unfollow without reloading;
     * isFollowMe has no setter and keeps its loaded value.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollowMe() {
        return isFollowMe;
    }

    public int getStatus() {
        return status;
    }

    public int getAuthIcon() {
        // Passes the two raw identification strings to MemberModel.getAuthIcon unchanged and
        // returns its result.
        return MemberModel.getAuthIcon(is_identification, identification_type);
    }
}
