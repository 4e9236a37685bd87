/*
 * Holds a link's start and end as strings. Callers must parse them, and nothing here checks that
 * start comes before end.
 */
package cn.zenribex.mkm.model;

/**
 * 大赛环节的时间配置(秒)
 */
public class OlMatchLinkConfig implements java.io.Serializable {
    private String start_time;
    private String end_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
