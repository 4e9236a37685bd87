/*
 * Flattens a system message into a row of the xUtils table system_message. The converting
 * constructor copies the message's type and option and, when the message carries an info object,
 * that object's fields, so a row made from a message without info keeps only type and option.
 * getAvatar turns a stored relative path into a full URL under GlobalData.OOSImageBaseUrl; all
 * other accessors return fields unchanged.
 */
package cn.zenribex.mkm.model;

import android.text.TextUtils;

import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.config.GlobalData;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "system_message")
public class DbSystem {
    public DbSystem() {
    }

    /**
     * Builds a row from a received message; when getInfo() is null, every info-derived field keeps
     * its default (null strings, c_status 0).
     */
    public DbSystem(SystemMessageModel model) {
        this.type = model.getType();
        this.option = model.getOption();
        if (model.getInfo() != null) {
            this.mid = model.getInfo().getMid();
            this.c_cont = model.getInfo().getC_cont();
            this.member_id = model.getInfo().getMember_id();
            this.add_time = model.getInfo().getAdd_time();
            this.c_status = model.getInfo().getC_status();
            this.cid = model.getInfo().getCid();
            this.avatar = model.getInfo().getUserinfo().getAvatar();
            this.to_member_id = model.getInfo().getTo_member_id();
        }
    }

    /**
     * Integer primary key; xUtils generates it by default, so rows built with either constructor
     * get their id on insert.
     */
    @Column(isId = true, name = "id")
    private int id;

    @Column(name = "type")
    private String type;
    @Column(name = "option")
    private String option;

    @Column(name = "mid")
    private String mid;
    @Column(name = "c_cont")
    private String c_cont;
    @Column(name = "member_id")
    private String member_id;

    /**
     * Kept as a String here, unlike the long add_time in CircleSendModel, so it is compared and
     * sorted as text.
     */
    @Column(name = "add_time")
    private String add_time;

    @Column(name = "c_status")
    private int c_status;

    @Column(name = "cid")
    private String cid;

    @Column(name = "avatar")
    private String avatar;

    @Column(name = "to_member_id")
    private String to_member_id;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getC_cont() {
        return c_cont;
    }

    public void setC_cont(String c_cont) {
        this.c_cont = c_cont;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getC_status() {
        return c_status;
    }

    public void setC_status(int c_status) {
        this.c_status = c_status;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAvatar() {

        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.startsWith("http://")) {
                return avatar;
            } else {
                return GlobalData.OOSImageBaseUrl + avatar;
            }
        }
        return avatar;

    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTo_member_id() {
        return to_member_id;
    }

    public void setTo_member_id(String to_member_id) {
        this.to_member_id = to_member_id;
    }
}
