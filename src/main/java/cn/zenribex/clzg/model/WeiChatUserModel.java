/*
 * Read-only WeChat user profile holding the nickname and headimgurl as received.
 */
package cn.zenribex.clzg.model;

/**
 * 微信用户信息
 */
public class WeiChatUserModel {
    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
