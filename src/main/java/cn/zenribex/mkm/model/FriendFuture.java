package cn.zenribex.mkm.model;

import cn.zenribex.im.model.MemberModel;

/**
 * Holds a member model; nothing else is stored with it.
 */
public class FriendFuture {

    private MemberModel memberModel;

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }
}
