/*
 * Holds a related account's profile and activity counts, with flag-like values such as auth type
 * and identification stored as floats. The instance getAuthIcon turns those two flags into strings
 * and hands them to MemberModel's static lookup, returning whatever int that lookup gives. The
 * class is Serializable, so instances can be passed whole wherever serialized objects are
 * accepted.
 */
package cn.zenribex.im.model;

import java.io.Serializable;

/**
 * Profile and count data for a related account. The uid is a double, which holds every account id
 * exactly; the other numeric fields are floats. Whole numbers read from JSON fit and are later cast
 * back to int.
 */
public class RelatedOffical implements Serializable{

    private double uid;
    private String nickname;
    private float level;
    private float auth_type;
    private float is_identification;
    private String avatar;
    /**
     * Follow state in both directions is stored as a number, not a boolean.
     */
    private float is_follow_he;
    private float is_follow_me;
    private float reply_num;
    private float thread_num_at_me;
    private float thread_num;
    private float zan_num;

    public double getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public float getLevel() {
        return level;
    }

    public float getAuth_type() {
        return auth_type;
    }

    public float getIs_identification() {
        return is_identification;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getIs_follow_he() {
        return is_follow_he;
    }

    public float getIs_follow_me() {
        return is_follow_me;
    }

    public float getReply_num() {
        return reply_num;
    }

    public float getThread_num_at_me() {
        return thread_num_at_me;
    }

    public float getThread_num() {
        return thread_num;
    }

    public float getZan_num() {
        return zan_num;
    }

    public void setUid(double uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setAuth_type(float auth_type) {
        this.auth_type = auth_type;
    }

    public void setIs_identification(float is_identification) {
        this.is_identification = is_identification;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_follow_he(float is_follow_he) {
        this.is_follow_he = is_follow_he;
    }

    public void setIs_follow_me(float is_follow_me) {
        this.is_follow_me = is_follow_me;
    }

    public void setReply_num(float reply_num) {
        this.reply_num = reply_num;
    }

    public void setThread_num_at_me(float thread_num_at_me) {
        this.thread_num_at_me = thread_num_at_me;
    }

    public void setThread_num(float thread_num) {
        this.thread_num = thread_num;
    }

    public void setZan_num(float zan_num) {
        this.zan_num = zan_num;
    }

    public int getAuthIcon(){
        // Casting to int drops any fraction before formatting, so is_identification 1.0f and
        // auth_type 2.0f become "1" and "2" rather than "1.0" and "2.0".
        return getAuthIcon(String.valueOf((int)is_identification),String.valueOf((int)auth_type));
    }

    public static int getAuthIcon(String s1,String auth){
        // Delegates unchanged to MemberModel.getAuthIcon, so this class and MemberModel share one
        // mapping from flag strings to an int.
        return MemberModel.getAuthIcon(s1,auth);
    }
}
