/*
 * Generic page wrapper. data holds the payload of type T, and page_info, read under that JSON key,
 * holds the current page number.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

/**
 * 分页数据
 */
public class PageResponse<T> {
    private T data;
    @SerializedName("page_info")
    private PageInfo pageInfo;

    public T getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo {
        private int page;

        public int getPage() {
            return page;
        }
    }
}
