/*
 * Selection flag for list items. It starts false and plays no part in equality in this class.
 */
package cn.zenribex.common.model;

/**
 * 可选择的数据项基类（标签等），子类按自己的字段定义 equals/hashCode。
 */
public class SelectBean {

    private boolean selected;// 是否选中

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
