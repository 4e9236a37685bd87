/*
 * Holds the result of a login as laid out for Gson, binding user_info, config, video_auth and
 * live_auth by annotation and auth_code, type, news_url and app_api_dn by their field names.
 * Getters and setters only read and replace fields, with no checks.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginModel implements Serializable {


    private String auth_code;

    /**
     * memberModel and config are package-private, so other classes in this package can read and
     * write them without going through the accessors.
     */
    @SerializedName("user_info")
    MemberModel memberModel;
    @SerializedName("config")
    UserConfig config;
    @SerializedName("video_auth")
    private VideoAuth videoAuth;
    @SerializedName("live_auth")
    private int liveAuth;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Primitive int, so a missing type key leaves 0; being declared after its accessors does not
     * affect binding.
     */
    private int type;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public UserConfig getConfig() {
        return config;
    }

    public void setConfig(UserConfig config) {
        this.config = config;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public VideoAuth getVideoAuth() {
        return videoAuth;
    }

    public void setVideoAuth(VideoAuth videoAuth) {
        this.videoAuth = videoAuth;
    }

    public int getLiveAuth() {
        return liveAuth;
    }

    public void setLiveAuth(int liveAuth) {
        this.liveAuth = liveAuth;
    }

    private String news_url ;
    private String app_api_dn ;

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getApp_api_dn() {
        return app_api_dn;
    }

    public void setApp_api_dn(String app_api_dn) {
        this.app_api_dn = app_api_dn;
    }
}
