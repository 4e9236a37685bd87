/*
 * Data holder for the result of an application: record id, ucenter_id, competition_id and the tips
 * text to show on success.
 */
package cn.zenribex.mkm.model;

public class OlApplyResult {

    /**
     * All ids are Strings, so compare them with equals; any field not set reads as null.
     */
    private String id;
    private String ucenter_id;
    private String competition_id;
    private String apply_success_tips;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUcenter_id() {
        return ucenter_id;
    }

    public void setUcenter_id(String ucenter_id) {
        this.ucenter_id = ucenter_id;
    }

    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    public String getApply_success_tips() {
        return apply_success_tips;
    }

    public void setApply_success_tips(String apply_success_tips) {
        this.apply_success_tips = apply_success_tips;
    }
}
