/*
 * Plain data holder for one nearby entry: eight String fields, an int juli and a linked
 * MemberModel, each read and written through an unchecked getter and setter pair.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.im.model.MemberModel;

/*附近的人模型*/
public class NearModel {
    private String nearby_id;
    private String nearby_type;
    private String nearby_value;
    /**
     * Both times are kept as raw Strings with no format enforced, so callers must parse them
     * before comparing.
     */
    private String add_time;
    private String expire_time;
    /**
     * Longitude and latitude stay as Strings; convert them to numbers before doing any distance or
     * map work.
     */
    private String nearby_lng;
    private String nearby_lat;
    private String status;
    /**
     * juli is a primitive int, so it reads as 0 when never set, while the String fields read as
     * null.
     */
    private int juli;
    /**
     * user stays null until setUser is called, so callers must check it before reading member
     * details.
     */
    private MemberModel user;

    public String getNearby_id() {
        return nearby_id;
    }

    public void setNearby_id(String nearby_id) {
        this.nearby_id = nearby_id;
    }

    public String getNearby_type() {
        return nearby_type;
    }

    public void setNearby_type(String nearby_type) {
        this.nearby_type = nearby_type;
    }

    public String getNearby_value() {
        return nearby_value;
    }

    public void setNearby_value(String nearby_value) {
        this.nearby_value = nearby_value;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getNearby_lng() {
        return nearby_lng;
    }

    public void setNearby_lng(String nearby_lng) {
        this.nearby_lng = nearby_lng;
    }

    public String getNearby_lat() {
        return nearby_lat;
    }

    public void setNearby_lat(String nearby_lat) {
        this.nearby_lat = nearby_lat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getJuli() {
        return juli;
    }

    public void setJuli(int juli) {
        this.juli = juli;
    }

    public MemberModel getUser() {
        return user;
    }

    public void setUser(MemberModel user) {
        this.user = user;
    }
}
