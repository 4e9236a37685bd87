/*
 * Data holder for a match record: a pass flag, messages, a link id, the max score, a score tip, a
 * shard id and a list of per-judge scores. Each field is a String except scorelist, and none is
 * checked or converted. Reading code must parse the numbers and handle null when a field was never
 * set.
 */
package cn.zenribex.mkm.model;

import java.util.List;

public class OlMatchRecord {

    private String msg;
    /**
     * is_pass is a String, so the pass test depends on the exact text the caller compares against.
     */
    private String is_pass;
    private String link_id;
    /**
     * maxscore is text; parse it before doing numeric comparisons. Compared as strings, "9" sorts
     * after "10".
     */
    private String maxscore;
    private String linkscoretip;
    private String msg_1;
    /**
     * scorelist may be null or empty; check it before iterating over judge scores.
     */
    private List<ScorelistBean> scorelist;
    private String shard_id;


    public void setLinkscoretip(String linkscoretip) {
        this.linkscoretip = linkscoretip;
    }

    public String getLinkscoretip() {
        return linkscoretip;
    }

    public void setShard_id(String shard_id) {
        this.shard_id = shard_id;
    }

    public String getShard_id() {
        return shard_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(String maxscore) {
        this.maxscore = maxscore;
    }

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getMsg_1() {
        return msg_1;
    }

    public void setMsg_1(String msg_1) {
        this.msg_1 = msg_1;
    }

    public List<ScorelistBean> getScorelist() {
        return scorelist;
    }

    public void setScorelist(List<ScorelistBean> scorelist) {
        this.scorelist = scorelist;
    }

    /**
     * A static nested class, so instances can be made without an OlMatchRecord. Each one ties a
     * score to its competition, link, judge and application ids.
     */
    public static class ScorelistBean {

        private String id;
        private String competition_id;
        private String competition_link_id;
        private String judge_id;
        private String apply_id;
        /**
         * score and create_time are Strings with no parsing; convert them before summing or
         * sorting scores.
         */
        private String score;
        private String create_time;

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

        public String getCompetition_link_id() {
            return competition_link_id;
        }

        public void setCompetition_link_id(String competition_link_id) {
            this.competition_link_id = competition_link_id;
        }

        public String getJudge_id() {
            return judge_id;
        }

        public void setJudge_id(String judge_id) {
            this.judge_id = judge_id;
        }

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
