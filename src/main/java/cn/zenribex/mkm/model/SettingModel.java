/*
 * Holds one member's settings record as plain string fields, one per option such as friend
 * verification, search visibility, new-message notification, language and chat background. Each
 * field has a getter and setter, with no logic between them. Every flag is kept as a String rather
 * than a boolean, so the values pass through exactly as supplied and callers must interpret them.
 * Implementing Serializable lets the whole record travel through Java serialization, for example
 * as an Intent extra or in a Bundle.
 */
package cn.zenribex.mkm.model;

import java.io.Serializable;

public class SettingModel implements Serializable {
    /**
     * Two separate identifiers are held, id and member_id; neither setter checks them or links one
     * to the other.
     */
    private String id;
    private String member_id;
    private String is_protect;//是否开启朋友圈保护
    private String is_newmsg_show_detail;//新消息通知是否显示详细消息
    /**
     * Unlike their neighbours, these two flags carry no description; like the other new-message
     * options, they are stored as raw strings.
     */
    private String is_newmsg_show_note;
    private String is_newmsg_show_shock;
    private String is_newmsg_notice;//是否开启新消息通知
    private String is_friend_verify;//添加好友是否需要好友验证
    private String is_search_by_tel;//是否允许通过手机号码查找到我
    private String is_search_by_name;//是否允许通过用户名查找到我
    private String is_show_photos;//是否显示相关图文
    /**
     * Holds an identifier string, not a locale; nothing here maps it to a language.
     */
    private String language_id;//语言
    /**
     * Stored exactly as given; nothing in this class loads or checks the image it refers to.
     */
    private String chat_background_img;//聊天背景图
    private String friend_video_auto;//自动接收好友视频

    public String getId() {
        return id;
    }

    /**
     * Setters assign exactly what they are given: null, empty or unexpected values are accepted,
     * and the getters later return them unchanged.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getIs_protect() {
        return is_protect;
    }

    public void setIs_protect(String is_protect) {
        this.is_protect = is_protect;
    }

    public String getIs_newmsg_show_detail() {
        return is_newmsg_show_detail;
    }

    public void setIs_newmsg_show_detail(String is_newmsg_show_detail) {
        this.is_newmsg_show_detail = is_newmsg_show_detail;
    }

    public String getIs_newmsg_show_note() {
        return is_newmsg_show_note;
    }

    public void setIs_newmsg_show_note(String is_newmsg_show_note) {
        this.is_newmsg_show_note = is_newmsg_show_note;
    }

    public String getIs_newmsg_show_shock() {
        return is_newmsg_show_shock;
    }

    public void setIs_newmsg_show_shock(String is_newmsg_show_shock) {
        this.is_newmsg_show_shock = is_newmsg_show_shock;
    }

    public String getIs_newmsg_notice() {
        return is_newmsg_notice;
    }

    public void setIs_newmsg_notice(String is_newmsg_notice) {
        this.is_newmsg_notice = is_newmsg_notice;
    }

    public String getIs_friend_verify() {
        return is_friend_verify;
    }

    public void setIs_friend_verify(String is_friend_verify) {
        this.is_friend_verify = is_friend_verify;
    }

    public String getIs_search_by_tel() {
        return is_search_by_tel;
    }

    public void setIs_search_by_tel(String is_search_by_tel) {
        this.is_search_by_tel = is_search_by_tel;
    }

    public String getIs_search_by_name() {
        return is_search_by_name;
    }

    public void setIs_search_by_name(String is_search_by_name) {
        this.is_search_by_name = is_search_by_name;
    }

    public String getIs_show_photos() {
        return is_show_photos;
    }

    public void setIs_show_photos(String is_show_photos) {
        this.is_show_photos = is_show_photos;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getChat_background_img() {
        return chat_background_img;
    }

    public void setChat_background_img(String chat_background_img) {
        this.chat_background_img = chat_background_img;
    }

    public String getFriend_video_auto() {
        return friend_video_auto;
    }

    public void setFriend_video_auto(String friend_video_auto) {
        this.friend_video_auto = friend_video_auto;
    }
}
