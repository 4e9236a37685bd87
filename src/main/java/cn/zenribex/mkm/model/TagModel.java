/*
 * Plain holder for one friend tag, an id and a display name, filled and read through its getters
 * and setters.
 */
package cn.zenribex.mkm.model;

/**
 * 好友标签
 */
public class TagModel {
    private String tag_id;
    private String tag_name;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
