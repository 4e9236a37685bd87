/*
 * Row of the xUtils friend_ship table that links an owner member_id to a friend_id, with a star
 * flag and a remark; ship_id is the id column. info and is_del have no @Column, so they live only
 * in memory, and a loaded row has a null info until one is set. equals and hashCode both use
 * friend_id and member_id, so hashed collections treat two objects for the same pair as one.
 */
package cn.zenribex.im.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMUserProfile;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 好友信息
 */
@Table(name = "friend_ship")
public class FriendShipModel implements Serializable {

    @Column(isId = true, name = "ship_id")
    private int ship_id;

    private MemberModel info;

    @Column(name = "member_id")
    private String member_id;

    @Column(name = "friend_id")
    private String friend_id;

    @Column(name = "is_star")
    private int is_star = 0;

    @Column(name = "remark")
    private String remark;

    private boolean is_del = false;

    public FriendShipModel() {
    }

    public FriendShipModel(FriendModel friendModel) {
        this.setFriend_id(friendModel.getFriend_id());
        this.setMember_id(friendModel.getMember_id());
        this.setInfo(friendModel.getUser_info());
    }

    /**
     * friend_id is the id of the MemberModel built from the profile, and member_id is the current
     * member's.
     */
    public FriendShipModel(TIMUserProfile userProfile) {
        MemberModel memberModel = new MemberModel(userProfile);
        this.setFriend_id(memberModel.getMember_id());
        this.setMember_id(MemberModel.getInstance().getMember_id());
        this.setInfo(memberModel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a FriendShipModel.
        if (o == null || getClass() != o.getClass()) return false;
        FriendShipModel that = (FriendShipModel) o;
        if (friend_id != null ? !friend_id.equals(that.friend_id) : that.friend_id != null)
            return false;
        return member_id != null ? member_id.equals(that.member_id) : that.member_id == null;

    }

    @Override
    public int hashCode() {
        // Mixes the two IDs with multiplier 31 and counts null as 0, so an object with both IDs
        // null hashes to 0.
        int result = friend_id != null ? friend_id.hashCode() : 0;
        result = 31 * result + (member_id != null ? member_id.hashCode() : 0);
        return result;
    }

    /**
     * Tries remark, then nickname, then username, skipping empty strings. Example: remark "",
     * nickname null and username "u1" give "u1"; if none is usable the result is "".
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(this.remark)) return this.remark;
        if (null != this.info) {
            if (!TextUtils.isEmpty(this.info.getMember_nickname()))
                return this.info.getMember_nickname();
            if (!TextUtils.isEmpty(this.info.getMember_username()))
                return this.info.getMember_username();
        }
        return "";
    }

    public int getShip_id() {
        return ship_id;
    }

    public void setShip_id(int ship_id) {
        this.ship_id = ship_id;
    }

    public MemberModel getInfo() {
        return info;
    }

    public void setInfo(MemberModel info) {
        this.info = info;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public boolean is_del() {
        return is_del;
    }

    public void setIs_del(boolean is_del) {
        this.is_del = is_del;
    }
}
