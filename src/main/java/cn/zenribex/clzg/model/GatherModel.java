/*
 * Holds the collection an article belongs to: a title plus an int open_type_id and a string
 * open_type_var. All three have setters, and the type is Serializable, so it can be serialized
 * together with the PostModel that holds it.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 文章所在的合集
 */
public class GatherModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int open_type_id;
    private String open_type_var;
    private String title;

    public int getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(int open_type_id) {
        this.open_type_id = open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
