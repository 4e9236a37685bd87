/*
 * Simple tag with a long id and a name. The empty constructor and setters suit reflective
 * creation, and the two-argument constructor builds a tag directly.
 */
package cn.zenribex.clzg.model;

/**
 * 发帖可选的标签（本地缓存）
 */
public class CursorTagModel {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CursorTagModel() {
    }

    public CursorTagModel(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
