package cn.zenribex.clzg.model;

/**
 * 比赛答题结果
 */
public class MatchEndModel {

    /**
     * 比赛结束后的分享信息
     */
    public static class share {
    }
}
