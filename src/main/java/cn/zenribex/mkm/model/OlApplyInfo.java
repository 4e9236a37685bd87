/*
 * Stores a submitted competition entry in ol_apply_info under a string key that the caller
 * supplies. Every column is text as given: competition and group IDs, name, sex, birthday, school
 * name and guide teacher. Unlike OlSignUpModel it keeps no area or school ID, so only the school's
 * name survives in this record.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 英语口语大赛报名信息(本地只存一条)
 */
@Table(name = "ol_apply_info")
public class OlApplyInfo {
    /**
     * With autoGen false no key is ever generated, so setId must be called before the record is
     * stored.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "competition_id")
    private String competition_id;
    @Column(name = "competition_group_id")
    private String competition_group_id;
    @Column(name = "name")
    private String name;
    @Column(name = "sex")
    private String sex;
    /**
     * Birthday is a plain string, and no format is enforced here.
     */
    @Column(name = "birthday")
    private String birthday;
    @Column(name = "school_name")
    private String school_name;
    @Column(name = "guide_teacher")
    private String guide_teacher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
