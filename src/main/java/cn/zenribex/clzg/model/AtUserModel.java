/*
 * Describes a user mentioned in a comment: the display nickname plus a nested Pivot whose member
 * id is read as getPivot().getMember_id().
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 评论里 @ 的用户
 */
public class AtUserModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nickname;
    private Pivot pivot;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Pivot getPivot() {
        return pivot;
    }

    /**
     * Serializable as well, since serializing an AtUserModel also serializes its pivot.
     */
    public static class Pivot implements Serializable {
        private static final long serialVersionUID = 1L;
        private String member_id;

        public String getMember_id() {
            return member_id;
        }
    }
}
