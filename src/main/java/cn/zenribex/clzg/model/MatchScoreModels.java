/*
 * Wraps a list of per-question scores. Each has a timestamp string, a numeric score, the
 * recording's URL and duration, and the question text. Apart from one local playback flag,
 * everything comes from deserialization and has no setter.
 */
package cn.zenribex.clzg.model;

import java.util.List;

/**
 * 比赛成绩
 */
public class MatchScoreModels {

    private List<ScoreBean> score;

    public List<ScoreBean> getScore() {
        return score;
    }

    /**
     * 每一题的成绩
     */
    public static class ScoreBean {
        private String competition_datetime;
        private double score;
        private Audio audio;
        private Question question;
        /**
         * Not part of the JSON, so it is false after every parse, and a list refresh drops any
         * playing mark.
         */
        private boolean palying;//是否正在播放录音（本地状态）

        public String getCompetition_datetime() {
            return competition_datetime;
        }

        public double getScore() {
            return score;
        }

        public Audio getAudio() {
            return audio;
        }

        public Question getQuestion() {
            return question;
        }

        public void setPalying(boolean palying) {
            this.palying = palying;
        }

        public boolean isPalying() {
            return palying;
        }

        public static class Audio {
            private String audio_url;
            /**
             * The duration arrives as a string and is not converted here.
             */
            private String duration;

            public String getAudio_url() {
                return audio_url;
            }

            public String getDuration() {
                return duration;
            }
        }

        public static class Question {
            private String subject;

            public String getSubject() {
                return subject;
            }
        }
    }
}
