/*
 * One report reason with a server id and name, plus a selected flag that defaults to false and is
 * changed only through setSelected.
 */
package cn.zenribex.clzg.model;

/**
 * 举报类型
 */
public class ReportTypeModel {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
