/*
 * Describes one item linked to a live stream, built through setters and Serializable so it can be
 * passed on. id and cover can only be written in this class. title and the open_type_id and
 * open_type_var pair can be both set and read, with open_type_id defaulting to 0.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 直播关联的内容
 */
public class SetLiveRelationListModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String cover;
    private String title;
    private int open_type_id;
    private String open_type_var;

    public void setId(int id) {
        this.id = id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
}
