/*
 * Plain holder for a logged-in member's id, username, nickname, access token and timestamp. All
 * are strings with getters and setters and no validation.
 */
package cn.zenribex.mkm.model;

/**
 * 彩龙账号登录返回的用户数据
 */
public class CailongUserData {
    private String member_id;
    private String member_username;
    private String member_nickname;
    /**
     * Stored and returned exactly as set; nothing in this class checks or refreshes it.
     */
    private String access_token;
    /**
     * Kept as a string; this class does not parse it into a time.
     */
    private String timestamp;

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

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
