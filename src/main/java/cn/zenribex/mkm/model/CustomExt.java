/*
 * Holds the items list of a custom extension payload. Each CustomItem has a title, a picture URL
 * and a link URL. The classes are plain getter and setter holders with no checks.
 */
package cn.zenribex.mkm.model;

import java.util.List;

/**
 * 公众号图文消息的扩展内容
 */
public class CustomExt {
    /**
     * Null until set. The list is returned by reference, so callers share it.
     */
    private List<CustomItem> items;

    public List<CustomItem> getItems() {
        return items;
    }

    public void setItems(List<CustomItem> items) {
        this.items = items;
    }

    /**
     * 一条图文
     */
    public static class CustomItem {
        private String title;
        private String picurl;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
