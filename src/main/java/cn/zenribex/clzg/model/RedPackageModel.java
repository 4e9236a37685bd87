/*
 * Holds one red-packet display entry: a show-style template number, a title, an icon link, and an
 * open_type_id/open_type_var pair that joins a type code with the target it points at. It is a
 * plain Serializable bean with no logic, and its fields stay 0 or null until set.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

public class RedPackageModel implements Serializable {

    /**
     * 红包模板--显示样式
     */
    private int show_style;
    /**
     * 名称
     */
    private String prize_title;
    /**
     * 红包图标链接
     */
    private String prize_logo;
    /**
     * 开放类型id
     */
    private int open_type_id;
    /**
     * 所指向的id
     */
    private String open_type_var;

    public int getShow_style() {
        return show_style;
    }

    public void setShow_style(int show_style) {
        this.show_style = show_style;
    }

    public String getPrize_title() {
        return prize_title;
    }

    public void setPrize_title(String prize_title) {
        this.prize_title = prize_title;
    }

    public String getPrize_logo() {
        return prize_logo;
    }

    public void setPrize_logo(String prize_logo) {
        this.prize_logo = prize_logo;
    }

    public int getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(int open_type_id) {
        this.open_type_id = open_type_id;
    }

    /**
     * The target is kept as text whatever the type code, so callers convert it when it stands for
     * a numeric id.
     */
    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }
}
