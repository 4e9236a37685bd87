/*
 * Read-only pair of a long id and a name, filled only by deserialization and Serializable as a
 * whole.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 比赛的赛段：id 为赛段ID，name 为赛段名称（成绩页的分栏）
 */
public class MatchPeriodModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
