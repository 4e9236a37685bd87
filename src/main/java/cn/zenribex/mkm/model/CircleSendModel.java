/*
 * Describes one circle post as a row in the xUtils table circle_send: author, text, location, two
 * show-type codes, time, status and send state. The attached file list and link card have no
 * @Column, so saving this row leaves them out and they must be stored and reloaded separately. The
 * nested SendUrlBean maps to its own table, circle_send_url. Both classes are Serializable; Java
 * serialization of a post also writes fileModelList and urlBean, so the list's elements must be
 * serializable too.
 */
package cn.zenribex.mkm.model;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "circle_send")
public class CircleSendModel implements Serializable {

    /**
     * Integer primary key of the local row; xUtils' Column defaults autoGen to true, so the
     * database assigns it on insert and a new object holds 0 until then.
     */
    @Column(isId = true, name = "_id")
    private int id;
    @Column(name = "mid")
    private String mid;
    @Column(name = "member_id")
    private String member_id;
    @Column(name = "member_nickname")
    private String member_nickname;
    @Column(name = "avatar")
    private String avatar;
    @Column(name = "m_cont")
    private String m_cont;
    /**
     * Longitude and latitude are stored as text, exactly as given to the setters; this class never
     * parses or checks them.
     */
    @Column(name = "m_lng")
    private String m_lng;
    @Column(name = "m_lat")
    private String m_lat;
    @Column(name = "m_area")
    private String m_area;
    /**
     * This column is separate from m_show_type; each has its own getter and setter, and no method
     * here keeps the two in step.
     */
    @Column(name = "m_show_type_new")
    private int m_show_type_new;
    /**
     * Stored as a long; the unit is decided by whoever calls setAdd_time.
     */
    @Column(name = "add_time")
    private long add_time;
    @Column(name = "m_show_type")
    private int m_show_type;
    private List<CircleSendFileModel> fileModelList;
    /**
     * Status as a String, separate from the int m_send_status column below; the two are set
     * independently.
     */
    @Column(name = "m_status")
    private String m_status;
    private SendUrlBean urlBean;

    /**
     * Send state as an int column; this class gives it no range and attaches no meaning to its
     * values.
     */
    @Column(name = "m_send_status")
    private int m_send_status;


    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }


    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getM_cont() {
        return m_cont;
    }

    public void setM_cont(String m_cont) {
        this.m_cont = m_cont;
    }

    public int getM_show_type() {
        return m_show_type;
    }

    public void setM_show_type_new(int m_show_type_new) {
        this.m_show_type_new = m_show_type_new;
    }

    public int getM_show_type_new() {
        return m_show_type_new;
    }

    public void setM_show_type(int m_show_type) {
        this.m_show_type = m_show_type;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getM_status() {
        return m_status;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    public List<CircleSendFileModel> getFileModelList() {
        return fileModelList;
    }

    public void setFileModelList(List<CircleSendFileModel> fileModelList) {
        this.fileModelList = fileModelList;
    }

    public SendUrlBean getUrlBean() {
        return urlBean;
    }

    public void setUrlBean(SendUrlBean urlBean) {
        this.urlBean = urlBean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setM_lng(String m_lng) {
        this.m_lng = m_lng;
    }

    public String getM_lng() {
        return m_lng;
    }

    public void setM_lat(String m_lat) {
        this.m_lat = m_lat;
    }

    public String getM_lat() {
        return m_lat;
    }

    public void setM_area(String m_area) {
        this.m_area = m_area;
    }

    public String getM_area() {
        return m_area;
    }

    public int getM_send_status() {
        return m_send_status;
    }

    public void setM_send_status(int m_send_status) {
        this.m_send_status = m_send_status;
    }

    /**
     * Link card stored in its own table, circle_send_url; unlike the outer class its primary key
     * is a String, and the sid column is a separate int.
     */
    @Table(name = "circle_send_url")
    public static class SendUrlBean implements Serializable {
        @Column(isId = true, name = "_id")
        private String id;

        @Column(name = "sid")
        private int sid;

        @Column(name = "url_href")
        private String url_href;
        @Column(name = "url_logo")
        private String url_logo;
        @Column(name = "url_include")
        private String url_include;
        @Column(name = "url_title")
        private String url_title;

        public String getUrl_include() {
            return url_include;
        }

        public void setUrl_include(String url_include) {
            this.url_include = url_include;
        }

        public String getUrl_logo() {
            return url_logo;
        }

        public void setUrl_logo(String url_logo) {
            this.url_logo = url_logo;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl_href() {
            return url_href;
        }

        public void setUrl_href(String url_href) {
            this.url_href = url_href;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }
    }
}
