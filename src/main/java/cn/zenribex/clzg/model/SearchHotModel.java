/*
 * Holds a search entry's title with an open_type_id/open_type_var pair. Unlike RelatedCollection
 * and RedPackageModel, the type id is kept as a String, so callers must convert it before using it
 * as a number.
 */
package cn.zenribex.clzg.model;

public class SearchHotModel {
    private String title;
    private String open_type_id;
    private String open_type_var;

    public String getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(String open_type_id) {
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
