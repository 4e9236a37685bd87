/*
 * Holds one advertisement entry as parsed from JSON: id, title and code, a raw parameter list, a
 * type, a display position, and a cover image with an open type and its target. Every accessor
 * just reads or writes its field.
 */
package cn.zenribex.clzg.model;

import java.util.ArrayList;

public class HotModel {

    private String ad_code;//ad_code	广告代码、
    private long ad_id;//ad_id	广告id、
    /**
     * Raw ArrayList, so Gson fills it with its generic element forms: a JSON number such as 3
     * arrives as the Double 3.0, and a JSON object arrives as a map.
     */
    private ArrayList ad_parameters;//ad_parameters	参数、
    private String ad_title;//ad_title	广告标题、
    private int ad_type;//ad_type	广告类型、
    private String cover_img;//cover_img	图片、
    /**
     * An absent key leaves 0, which matches neither described value.
     */
    private int open_type_id;//open_type_id	1：连接内部其他地方 、5：外部连接
    private String open_type_var;//open_type_var  web页面：自带头部 ios地址、安卓地址 地方：页面地址
    private long show_type_id;//show_type_id	显示位置

    public String getAd_code() {
        return ad_code;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public long getAd_id() {
        return ad_id;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    /**
     * Returns the raw list itself, so each element must be cast by whoever reads it.
     */
    public ArrayList getAd_parameters() {
        return ad_parameters;
    }

    public void setAd_parameters(ArrayList ad_parameters) {
        this.ad_parameters = ad_parameters;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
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

    public long getShow_type_id() {
        return show_type_id;
    }

    public void setShow_type_id(long show_type_id) {
        this.show_type_id = show_type_id;
    }
}
