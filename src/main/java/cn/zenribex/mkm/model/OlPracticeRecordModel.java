/*
 * Wraps a list of past practice scores, each pairing a score with its creation time. Both are
 * strings, so a caller must parse them before sorting or charting, and the list is null until set.
 */
package cn.zenribex.mkm.model;

import java.util.List;

/**
 * 练习记录
 */
public class OlPracticeRecordModel {
    private List<ScoreNumBean> score_num;

    public List<ScoreNumBean> getScore_num() {
        return score_num;
    }

    public void setScore_num(List<ScoreNumBean> score_num) {
        this.score_num = score_num;
    }

    /**
     * 一次练习的得分
     */
    public static class ScoreNumBean {
        private String score;
        private String create_time;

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
