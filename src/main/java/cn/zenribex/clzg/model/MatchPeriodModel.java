package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 比赛的赛段
 */
public class MatchPeriodModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
