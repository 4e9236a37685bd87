/*
 * Pairs a filter string with a Bitmap icon. Both are stored as given and returned unchanged.
 */
package cn.zenribex.mkm.model;

import android.graphics.Bitmap;

/**
 * 一个表情：过滤文本与图标
 */
public class Emoji {
    private String filter;
    private Bitmap icon;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
