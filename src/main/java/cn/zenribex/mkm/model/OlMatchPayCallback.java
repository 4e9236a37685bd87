/*
 * Holds an order outcome: is_pay as an int flag, the order number and the ali_package string as
 * received. This class does not interpret any of them.
 */
package cn.zenribex.mkm.model;

/**
 * 大赛下单结果
 */
public class OlMatchPayCallback {
    private int is_pay;
    private String order_num;
    private String ali_package;

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getAli_package() {
        return ali_package;
    }

    public void setAli_package(String ali_package) {
        this.ali_package = ali_package;
    }
}
