/*
 * Plain holder for one match entry, with no Gson annotations, so any JSON mapping uses the field
 * names as keys. Besides the entry data it carries a play flag and an int chanceCount, which are
 * separate from the text total_chance.
 */
package cn.zenribex.clzg.model;

public class MatchModel {

    private String ac_cat;
    private String id;
    private String subject;
    private String activity_id;
    private String apply_id;
    /**
     * Shared by two accessor pairs: getMatchScore and setMatchScore read and write this same field
     * as getScore and setScore do, so a value set through either pair is seen by both.
     */
    private double score;
    private String competition_number;
    private String competition_time;

    /**
     * Has no special mapping and defaults to false until set.
     */
    private boolean play;//播放
    /**
     * An int, while total_chance is a string; nothing here converts or compares the two.
     */
    private int chanceCount;
    private String total_chance;

    public String getAc_cat() {
        return ac_cat;
    }

    public void setAc_cat(String ac_cat) {
        this.ac_cat = ac_cat;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getChanceCount() {
        return chanceCount;
    }

    public void setChanceCount(int chanceCount) {
        this.chanceCount = chanceCount;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public double getMatchScore() {
        return score;
    }

    public void setMatchScore(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }


    public String getCompetition_number() {
        return competition_number;
    }

    public void setCompetition_number(String competition_number) {
        this.competition_number = competition_number;
    }

    public String getCompetition_time() {
        return competition_time;
    }

    public void setCompetition_time(String competition_time) {
        this.competition_time = competition_time;
    }

    public String getTotal_chance() {
        return total_chance;
    }

    public void setTotal_chance(String total_chance) {
        this.total_chance = total_chance;
    }
}
