/*
 * Carries the outcome of a practice or match: the score as text, an integer percent, two message
 * strings, shard_id, and a list of suggested classmates given as member ID and avatar. UcenterBean
 * is Serializable too, so the whole result, list included, can be serialized in one piece.
 */
package cn.zenribex.mkm.model;

import java.util.List;

/**
 * 练习、比赛结果
 */
public class OlPracticeResult implements java.io.Serializable {
    private String score;
    /**
     * percent is the only numeric field. score stays a string, so comparing the two needs a parse.
     */
    private int percent;
    private String msg;
    private String friendmsg;
    private String shard_id;
    /**
     * Null until set, with no empty default.
     */
    private List<UcenterBean> ucenter;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFriendmsg() {
        return friendmsg;
    }

    public void setFriendmsg(String friendmsg) {
        this.friendmsg = friendmsg;
    }

    public String getShard_id() {
        return shard_id;
    }

    public void setShard_id(String shard_id) {
        this.shard_id = shard_id;
    }

    public List<UcenterBean> getUcenter() {
        return ucenter;
    }

    public void setUcenter(List<UcenterBean> ucenter) {
        this.ucenter = ucenter;
    }

    /**
     * 推荐的同学
     */
    public static class UcenterBean implements java.io.Serializable {
        private String memberid;
        private String avatar;

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
