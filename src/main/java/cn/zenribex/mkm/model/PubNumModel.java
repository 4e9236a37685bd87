/*
 * Maps public accounts and a user's follow relations to two tables. pub_num is keyed by the
 * account's member_id and holds nickname and avatar. user_mp_relation links a member_id to an
 * mp_member_id under its own string id. To list followed accounts, read the relation rows for a
 * member and look up each mp_member_id in pub_num.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 公众号
 */
@Table(name = "pub_num")
public class PubNumModel {
    /**
     * Not generated, so it must be set before saving.
     */
    @Column(name = "member_id", isId = true, autoGen = false)
    private String member_id;
    @Column(name = "member_nickname")
    private String member_nickname;
    @Column(name = "avatar")
    private String avatar;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 用户关注的公众号
     */
    @Table(name = "user_mp_relation")
    public static class UserMpRelationBean {
        @Column(name = "id", isId = true, autoGen = false)
        private String id;
        @Column(name = "member_id")
        private String member_id;
        /**
         * Refers to a PubNumModel's member_id by value only, and no constraint is declared between
         * the tables.
         */
        @Column(name = "mp_member_id")
        private String mp_member_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMp_member_id() {
            return mp_member_id;
        }

        public void setMp_member_id(String mp_member_id) {
            this.mp_member_id = mp_member_id;
        }
    }
}
