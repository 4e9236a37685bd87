/*
 * Carries a list of exercises and a score. Both are filled only by deserialization and have no
 * setters.
 */
package cn.zenribex.clzg.model;

import java.util.List;

/**
 * 比赛答题结果：取题时是本场的题目，提交一题后是服务器存下的这题成绩
 */
public class MatchEndModel {
    private List<Exercise> exercises;
    /**
     * The score is a string, not a number, so callers have to parse it before comparing or adding.
     */
    private String score;

    public List<Exercise> getExercises() {
        return exercises;
    }

    public String getScore() {
        return score;
    }

    /**
     * 一道题：题号和要读的内容
     */
    public static class Exercise {
        private String library_id;
        private String subject;

        public String getLibrary_id() {
            return library_id;
        }

        public String getSubject() {
            return subject;
        }
    }

    /**
     * 比赛结束后的分享信息
     */
    public static class share {
    }
}
