/*
 * Holds a user record with profile details, follow-relation and verification flags kept as ints,
 * plus the open_type_id/open_type_var pair that models in this package use to pick a destination
 * screen. It is a plain Serializable bean with no logic. No serialVersionUID is declared, so the
 * JVM computes one from the class shape, and changing fields breaks reading earlier serialized
 * copies.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

public class ReCommendUserModel implements Serializable {

    /**
     * 用户id
     */
    private long uid;
    /**
     * 用户昵称
     */
    private String nickname;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 用户级别
     */
    private int level;
    /**
     * 用户认证类型
     */
    private int auth_type;
    /**
     * 用户是否关注了他
     */
    private int is_follow_he;
    /**
     * 他是否关注了我
     */
    private int is_follow_me;
    /**
     * 公司职位
     */
    private String position;
    /**
     * 是否已认证
     */
    private int is_identification;

    /*跳转标志*/
    /**
     * open_type_id
     */
    private int open_type_id;
    /**
     * open_type_var
     */
    private String open_type_var;

    /**
     * Local state that is not part of the user record; it starts false on each new instance and,
     * since it is not transient, is still written by Java serialization.
     */
    private boolean isMove = false;

    public boolean isMove() {
        return isMove;
    }

    /**
     * Bean-style naming makes this the property "move" rather than "isMove", which matters to any
     * tool that maps properties by accessor name.
     */
    public void setMove(boolean move) {
        isMove = move;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_follow_he() {
        return is_follow_he;
    }

    public void setIs_follow_he(int is_follow_he) {
        this.is_follow_he = is_follow_he;
    }

    public int getIs_follow_me() {
        return is_follow_me;
    }

    public void setIs_follow_me(int is_follow_me) {
        this.is_follow_me = is_follow_me;
    }

    public int getIs_identification() {
        return is_identification;
    }

    public void setIs_identification(int is_identification) {
        this.is_identification = is_identification;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(int open_type_id) {
        this.open_type_id = open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Takes an int that is widened into the long field, so this setter can only store values from
     * -2147483648 to 2147483647, even though getUid returns a long.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }
}
