/*
 * Pairs one applicant's MemberModel with the group ID applied for, and both stay null until their
 * setters are called.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.im.model.MemberModel;

/**
 * 一条入群申请：申请人与所申请的群
 */
public class GroupFuture {

    private MemberModel memberModel;
    private String group_id;

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
