/*
 * Holds one person in a friend-management list: a member id and username, a display name, avatar
 * and description, pinyin and first-letter strings, and an integer type. All fields are plain
 * values with getters and setters, and nothing here derives pinyin or firstLetter from name or
 * checks that they agree.
 */
package cn.zenribex.mkm.model;

/**
 * 手机通讯录里的一位联系人(已注册或未注册)
 */
public class FriendManagerModel {
    private String member_id;
    private String member_username;
    private String name;
    private String avatar;
    private String desc;
    /**
     * Must be filled in by the caller; this class never computes it.
     */
    private String pinyin;
    private String firstLetter;
    /**
     * A bare int whose values are not defined in this class.
     */
    private int type;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
