/*
 * Holds one feedback type option with its id and name, plus a selection flag.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 意见反馈的类型
 */
public class AppIdeaModel implements Serializable {
    private static final long serialVersionUID = 1L;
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

    /**
     * selected is the only value with a setter, so it is the one that callers change after the
     * option is loaded.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
