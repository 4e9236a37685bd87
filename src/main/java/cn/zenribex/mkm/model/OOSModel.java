/*
 * Data holder for a status code and a set of temporary access credentials: key id, key secret,
 * security token and expiration.
 */
package cn.zenribex.mkm.model;

public class OOSModel {
    /**
     * status is an int and reads 0 when unset.
     */
    private int status;
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Expiration is kept as an unparsed String; callers must parse it to check for expiry.
     */
    private String  Expiration;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    /**
     * Declared last, but it is an ordinary field like the others and is reached through
     * getSecurityToken and setSecurityToken.
     */
    private String SecurityToken;
}
