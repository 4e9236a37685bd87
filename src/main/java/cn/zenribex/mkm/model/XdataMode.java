/*
 * Bean pairing an int timestamp with a string of state data, read and written through plain
 * getters and setters without checks.
 */
package cn.zenribex.mkm.model;

public class XdataMode {

    /**
     * 时间记录
     */
    private int timestamp;

    /**
     * 状态数据
     */
    private String xdata;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getXdata() {
        return xdata;
    }

    public void setXdata(String xdata) {
        this.xdata = xdata;
    }
}
