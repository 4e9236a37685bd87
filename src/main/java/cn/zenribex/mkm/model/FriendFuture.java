/*
 * Plain holder with no logic of its own: both fields stay null until their setters run, so code
 * that reads a FriendFuture must allow a missing member or an empty request message.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.im.model.MemberModel;

/**
 * 一条好友申请：申请人和他的验证信息
 */
public class FriendFuture {

    private MemberModel memberModel;
    private String addWording;

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }
}
