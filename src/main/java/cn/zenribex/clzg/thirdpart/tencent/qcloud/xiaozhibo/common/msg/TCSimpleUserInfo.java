/*
 * Plain holder for an audience member: the constructor sets id, nickname and avatar as public
 * fields, isLianmai starts false, and qunId stays null until set.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg;

/**
 * 直播间里的观众：id、昵称、头像；isLianmai 为是否已邀请连麦，qunId 为所在的群
 */
public class TCSimpleUserInfo {

    public String userid;

    public String nickname;

    public String avatar;

    public boolean isLianmai;

    private String qunId;

    public TCSimpleUserInfo(String userId, String nickname, String avatar) {
        this.userid = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getQunId() {
        return qunId;
    }

    public void setQunId(String qunId) {
        this.qunId = qunId;
    }
}
