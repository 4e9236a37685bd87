/*
 * Plain holder for a real name and an identity card number, both strings with no checks. Each
 * stays null until set.
 */
package cn.zenribex.mkm.model;

/**
 * 实名认证信息
 */
public class AuthModel {
    private String true_name;
    private String true_identify_card;

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getTrue_identify_card() {
        return true_identify_card;
    }

    public void setTrue_identify_card(String true_identify_card) {
        this.true_identify_card = true_identify_card;
    }
}
