/*
 * Row of the xUtils group_member_info table: one member of one group, identified by
 * member_username, with an optional group name card. It can be built from an IM SDK member entry,
 * a FriendShipModel or a MemberModel. Only the last two attach a MemberModel, which has no @Column
 * and is not stored, and getShowName depends on whether one is attached.
 */
package cn.zenribex.im.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMGroupMemberInfo;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 群组成员信息
 */
@Table(name = "group_member_info")
public class GroupMemberModel {

    @Column(isId = true, name = "group_ship_id")
    private int group_ship_id;

    @Column(name = "group_id")
    private String group_id;

    @Column(name = "member_username")
    private String member_username;

    @Column(name = "name_card")
    private String name_card;//在群的名片;

    private MemberModel memberModel;

    public GroupMemberModel() {
    }

    /**
     * Attaches no MemberModel, so getShowName returns the name card for such objects.
     */
    public GroupMemberModel(TIMGroupMemberInfo groupMemberInfo, String groupId) {
        this.setMember_username(groupMemberInfo.getUser());
        this.setGroup_id(groupId);
        this.setName_card(groupMemberInfo.getNameCard());
    }

    /**
     * Calls getInfo() twice, so the friendship must carry a MemberModel.
     */
    public GroupMemberModel(FriendShipModel memberModel, String groupId) {
        this.setGroup_id(groupId);
        this.setMember_username(memberModel.getInfo().getMember_username());
        this.setMemberModel(memberModel.getInfo());
    }

    public GroupMemberModel(MemberModel memberModel, String groupId) {
        this.setGroup_id(groupId);
        this.setMember_username(memberModel.getMember_username());
        this.setMemberModel(memberModel);
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getGroup_ship_id() {
        return group_ship_id;
    }

    public void setGroup_ship_id(int group_ship_id) {
        this.group_ship_id = group_ship_id;
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getName_card() {
        return name_card;
    }

    public void setName_card(String name_card) {
        this.name_card = name_card;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    /**
     * The order is nickname, then name card, then the nickname again even if it is empty; without
     * a MemberModel only the card is used. Example: nickname "" and card "Lead" give "Lead".
     */
    public String getShowName() {
        if (null != memberModel) {
            if (!TextUtils.isEmpty(memberModel.getMember_nickname()))
                return memberModel.getMember_nickname();
            if (!TextUtils.isEmpty(name_card))
                return name_card;
            return memberModel.getMember_nickname();
        } else {
            return name_card;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends on member_username alone and ignores group_id; a null argument falls
        // through to Object.equals, which returns false.
        if (null != obj) {
            GroupMemberModel memberModel = (GroupMemberModel) obj;
            return memberModel.getMember_username().equals(this.member_username);
        }
        return super.equals(obj);
    }
}
