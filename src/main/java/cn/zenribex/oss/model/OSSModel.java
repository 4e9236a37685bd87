/*
 * Plain bean for a JSON reply that carries a status code and temporary access credentials (key id,
 * secret, expiration, security token), filled by Gson. Fields without an annotation bind by their
 * exact, capitalized names, so the JSON keys must match them; Expiration is kept as a raw string
 * and is not parsed.
 */
package cn.zenribex.oss.model;

import com.google.gson.annotations.SerializedName;

public class OSSModel {
    private int status;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String SecurityToken;
    /**
     * Gson fills this field from the JSON key "classic", not from videoCateId.
     */
    @SerializedName("classic")
    private int videoCateId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public int getVideoCateId() {
        return videoCateId;
    }

    public void setVideoCateId(int videoCateId) {
        this.videoCateId = videoCateId;
    }
}
