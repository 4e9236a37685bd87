/*
 * Holds a submitted registration: the registrant's name and mobile number, school, stage,
 * registration time and a notice text, plus how many chances remain.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 报名提交结果：报名人、手机号、学校、赛段、报名时间、提示语，以及剩余比赛次数
 */
public class ApplySuccessModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String mobile;
    private String school_name;
    private String peroid_name;
    private String create_time;
    private String notice;
    /**
     * A primitive int, so it reads 0 when the value is missing rather than null.
     */
    private int chance_count;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getPeroid_name() {
        return peroid_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNotice() {
        return notice;
    }

    public int getChance_count() {
        return chance_count;
    }
}
