/*
 * Bundles content to share into a chat: an integer type plus url, weburl and webpicurl strings. It
 * implements Serializable, so it can be passed as a whole, and no field is required or checked
 * here.
 */
package cn.zenribex.mkm.model;

import java.io.Serializable;

/**
 * 要分享到聊天的内容
 */
public class ShareMessageData implements Serializable {
    private int type;
    private String url;
    private String weburl;
    private String webpicurl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getWebpicurl() {
        return webpicurl;
    }

    public void setWebpicurl(String webpicurl) {
        this.webpicurl = webpicurl;
    }
}
