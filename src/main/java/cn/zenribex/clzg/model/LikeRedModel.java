/*
 * Holds a like record together with its red-packet prize, as parsed from JSON; the trailing
 * comments show a sample object. Several ids and codes are declared double, while id and the two
 * time fields are int.
 */
package cn.zenribex.clzg.model;

public class LikeRedModel {

    private int create_time;
    /**
     * Declared double, so the sample 25 is held as 25.0, and turning it into text gives "25.0",
     * not "25".
     */
    private double doing_id;//: 25,
    /**
     * The sample sends "0.10" as a string; Gson parses the quoted number, so the field holds 0.1.
     */
    private double doing_num;//: "0.10",
    private double doing_type;//: 1,
    private int id;//: 2,
    private String ip;//": "127.0.0.1",
    private RedPackageModel prize;//": { "redid": 1, "red_time": 60 },
    /**
     * Comparing with an int literal works by widening: for the sample, status == 2 is true.
     */
    private double status;//": 2,
    private double to_doing_id;//": 0,
    private double to_uid;//": 0,
    private double type;//": 1,
    /**
     * Declared double like to_uid, so the sample 1 is held as 1.0, and a cast such as (long) uid
     * is needed to use it as a whole number.
     */
    private double uid;//": 1,
    private int update_time;//": 0

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public double getDoing_id() {
        return doing_id;
    }

    public void setDoing_id(double doing_id) {
        this.doing_id = doing_id;
    }

    public double getDoing_num() {
        return doing_num;
    }

    public void setDoing_num(double doing_num) {
        this.doing_num = doing_num;
    }

    public double getDoing_type() {
        return doing_type;
    }

    public void setDoing_type(double doing_type) {
        this.doing_type = doing_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public RedPackageModel getPrize() {
        return prize;
    }

    public void setPrize(RedPackageModel prize) {
        this.prize = prize;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public double getTo_doing_id() {
        return to_doing_id;
    }

    public void setTo_doing_id(double to_doing_id) {
        this.to_doing_id = to_doing_id;
    }

    public double getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(double to_uid) {
        this.to_uid = to_uid;
    }

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }

    public double getUid() {
        return uid;
    }

    public void setUid(double uid) {
        this.uid = uid;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }
}
