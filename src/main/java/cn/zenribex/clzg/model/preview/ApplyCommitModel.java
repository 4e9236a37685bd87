/*
 * Sign-up choices the user builds step by step: city, area and school ids plus the school name.
 * Each has a setter and a getter, and the object is Serializable so it can be passed between
 * screens.
 */
package cn.zenribex.clzg.model.preview;

import java.io.Serializable;

/**
 * 报名信息（选择的城市、区县、学校）
 */
public class ApplyCommitModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int city_id;
    private int area_id;
    /**
     * school_id and school_name are set separately, and nothing here keeps them consistent.
     */
    private int school_id;
    private String school_name;

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
