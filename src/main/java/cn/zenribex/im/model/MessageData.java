/*
 * Carries the display data for one chat message entry: title, logo, URL, opening type with its two
 * variables, display type, padding flags, an extra title/logo pair and a free-form parameter.
 * Values arrive through setters or through the group-member constructor, which fills title, show
 * type and parameter in one step. getC_dep replaces a missing parameter with an empty string, so
 * readers of that value never receive null.
 */
package cn.zenribex.im.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageData {

    /**
     * 打开类型
     */
    private int open_type;
    private MemberModel memberModel;

    /**
     * Both padding flags default to false, so a message built without their setters reports no top
     * or bottom padding.
     */
    private boolean is_top_padding = false;
    private boolean is_bottom_padding = false;
    /**
     * 聊天标题
     */
    private String c_title;

    /**
     * 聊天传递的参数
     */
    private Object c_dep;

    /**
     * 当打开类型是广告 js 等各种的时候传递的链接地址
     */
    private String c_url;

    /**
     * 聊天当左边消息 显示的消息logo
     */
    private String c_logo;

    private String open_type_var;

    /**
     * 消息的显示类型
     */
    private int show_type;

    /**
     * Optional secondary title and logo pair; it stays null unless set.
     */
    private COtherBean c_other;

    private String open_type_var2;


    /**
     * Leaves every field at its default: numbers 0, flags false, references null.
     */
    public MessageData() {
    }

    /**
     * 按群成员构建消息，c_dep 为成员 im_token 列表的 JSON
     *
     * @param title  标题
     * @param voters 群成员
     */
    public MessageData(String title, List<GroupMemberModel> voters) {
        // Show type is fixed to 8 here. Each member's im_token is collected in list order and the
        // list is serialized by Gson into a JSON array string, so two members with tokens "a" and
        // "b" give c_dep = ["a","b"] and an empty list gives "[]". voters and each member's
        // MemberModel must be non-null or the loop throws.
        this.c_title = title;
        this.show_type = 8;
        List<String> tokens = new ArrayList<>();
        for (GroupMemberModel model : voters) {
            tokens.add(model.getMemberModel().getIm_token());
        }
        this.c_dep = new Gson().toJson(tokens);
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public Object getC_dep() {
        // Returns the stored object unchanged, or "" when nothing was set, so callers can call
        // toString on the result without a null check.
        return c_dep == null ? "" : c_dep;
    }

    public void setC_dep(Object c_dep) {
        this.c_dep = c_dep;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public String getC_title() {
        return c_title;
    }

    public void setC_title(String c_title) {
        this.c_title = c_title;
    }

    public String getC_url() {
        return c_url;
    }

    public void setC_url(String c_url) {
        this.c_url = c_url;
    }

    public String getC_logo() {
        return c_logo;
    }

    public void setC_logo(String c_logo) {
        this.c_logo = c_logo;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public COtherBean getC_other() {
        return c_other;
    }

    public void setC_other(COtherBean c_other) {
        this.c_other = c_other;
    }

    public String getOpen_type_var2() {
        return open_type_var2;
    }

    public void setOpen_type_var2(String open_type_var2) {
        this.open_type_var2 = open_type_var2;
    }

    public boolean is_top_padding() {
        return is_top_padding;
    }

    public void setIs_top_padding(boolean is_top_padding) {
        this.is_top_padding = is_top_padding;
    }

    public boolean is_bottom_padding() {
        return is_bottom_padding;
    }

    public void setIs_bottom_padding(boolean is_bottom_padding) {
        this.is_bottom_padding = is_bottom_padding;
    }

    /**
     * Nested holder for an extra title and logo; the two-argument constructor sets both at once,
     * while the no-argument one leaves both null.
     */
    public static class COtherBean {

        private String t_title;
        private String t_logo;

        public COtherBean() {
        }

        public COtherBean(String t_title, String t_logo) {
            this.t_title = t_title;
            this.t_logo = t_logo;
        }

        public String getT_title() {
            return t_title;
        }

        public void setT_title(String t_title) {
            this.t_title = t_title;
        }

        public String getT_logo() {
            return t_logo;
        }

        public void setT_logo(String t_logo) {
            this.t_logo = t_logo;
        }
    }
}
