/*
 * Wraps one read-article id. The empty constructor and setter suit reflective creation, and the
 * one-argument constructor builds one directly.
 */
package cn.zenribex.clzg.model;

/**
 * 已读文章的id（本地记录）
 */
public class MainReadPostIdModel {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public MainReadPostIdModel() {
    }

    public MainReadPostIdModel(long id) {
        this.id = id;
    }
}
