/*
 * Collects entry-form answers across both sign-up steps in one Serializable object that is filled
 * in step by step. It keeps both the ID and the display text for group, area and school, so the
 * chosen names can be shown while the IDs remain available. OlApplyInfo stores a narrower subset
 * of these fields.
 */
package cn.zenribex.mkm.model;

/**
 * 报名表单(两步填写)
 */
public class OlSignUpModel implements java.io.Serializable {
    private String competition_id;
    /**
     * The setters are independent, so changing competition_group_id does not update
     * competition_group, and callers must set both together.
     */
    private String competition_group_id;
    private String competition_group;
    private String name;
    private String sex;
    private String birthday;
    /**
     * area_id with area and school_id with school_name follow the same pairing, and nothing here
     * checks that the chosen school belongs to the chosen area.
     */
    private String area_id;
    private String area;
    private String school_id;
    private String school_name;
    private String guide_teacher;

    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    public String getCompetition_group_id() {
        return competition_group_id;
    }

    public void setCompetition_group_id(String competition_group_id) {
        this.competition_group_id = competition_group_id;
    }

    public String getCompetition_group() {
        return competition_group;
    }

    public void setCompetition_group(String competition_group) {
        this.competition_group = competition_group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getGuide_teacher() {
        return guide_teacher;
    }

    public void setGuide_teacher(String guide_teacher) {
        this.guide_teacher = guide_teacher;
    }
}
