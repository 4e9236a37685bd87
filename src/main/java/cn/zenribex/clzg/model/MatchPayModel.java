/*
 * Plain holder for the payment details of one match entry: applicant name and avatar, a period
 * name, score and pass value, a record time, the payment state and an order id. It has no
 * annotations or logic, so every getter returns the stored value unchanged.
 */
package cn.zenribex.clzg.model;

public class MatchPayModel {

    private String pament_notice;//支付中文字提示
    private String apply_name;
    /**
     * Returned as stored; unlike MainPostModel's avatar getter, no FileUtil path building is
     * applied.
     */
    private String apply_avatar;
    private String peroid_name;
    private String peroid_sub_name;
    private double peroid_score;
    private int peroid_ispass;
    private String record_time;
    /**
     * Starts at 0 until set, which is neither of the two listed states.
     */
    private int pay_state;//支付状态：1未，2已
    /**
     * An int, so it reads 0 when it has not been set.
     */
    private int order_id;//余额支付需要的订单id

    public String getPament_notice() {
        return pament_notice;
    }

    public void setPament_notice(String pament_notice) {
        this.pament_notice = pament_notice;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getApply_avatar() {
        return apply_avatar;
    }

    public void setApply_avatar(String apply_avatar) {
        this.apply_avatar = apply_avatar;
    }

    public String getPeroid_name() {
        return peroid_name;
    }

    public void setPeroid_name(String peroid_name) {
        this.peroid_name = peroid_name;
    }

    public String getPeroid_sub_name() {
        return peroid_sub_name;
    }

    public void setPeroid_sub_name(String peroid_sub_name) {
        this.peroid_sub_name = peroid_sub_name;
    }

    public double getPeroid_score() {
        return peroid_score;
    }

    public void setPeroid_score(double peroid_score) {
        this.peroid_score = peroid_score;
    }

    public int getPeroid_ispass() {
        return peroid_ispass;
    }

    public void setPeroid_ispass(int peroid_ispass) {
        this.peroid_ispass = peroid_ispass;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
