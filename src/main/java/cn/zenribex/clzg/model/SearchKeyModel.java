/*
 * Holds a search keyword with its search count, and both can be changed through setters. The
 * two-argument constructor builds an entry directly, while the empty one leaves keyword null and
 * num 0.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 搜索关键字，num 为搜索次数
 */
public class SearchKeyModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String keyword;
    private int num;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public SearchKeyModel() {
    }

    public SearchKeyModel(String keyword, int num) {
        this.keyword = keyword;
        this.num = num;
    }
}
