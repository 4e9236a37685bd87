/*
 * Read-only holder for the contestant's admission details. Every field is a string filled by
 * deserialization under its own snake_case name, so the JSON key must be spelled peroid_name to
 * fill that field.
 */
package cn.zenribex.clzg.model;

/**
 * 参赛手册（准考证）：考生姓名、头像、学校、准考证号、赛段、比赛时间和须知
 */
public class MatchBookModel {
    private String apply_name;
    private String apply_avatar;
    private String school_name;
    private String cert_no;
    private String peroid_name;
    private String competition_time;
    private String notice;

    public String getApply_name() {
        return apply_name;
    }

    public String getApply_avatar() {
        return apply_avatar;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getPeroid_name() {
        return peroid_name;
    }

    public String getCompetition_time() {
        return competition_time;
    }

    public String getNotice() {
        return notice;
    }
}
