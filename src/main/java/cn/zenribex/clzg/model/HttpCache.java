/*
 * Pairs a request URL with the JSON text returned for it, so the response can be kept and read
 * back later. It implements Serializable, so instances can be written out with Java serialization.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 请求网络数据缓存
 */
public class HttpCache implements Serializable {

    private static final long serialVersionUID = 28701788545456456L;

    private String httpUrl;

    private String resultJson;

    public HttpCache() {
        super();
    }

    public HttpCache(String httpUrl, String resultJson) {
        super();
        this.httpUrl = httpUrl;
        this.resultJson = resultJson;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

}
