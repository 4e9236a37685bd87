/*
 * One city-service entry stored in the service table under a supplied string ID, with type_c as
 * its category. open_type and open_type_var are kept as text together with title, logo and
 * description, and this class does not interpret them.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 城市服务项(按分类 type_c 存在本地)
 */
@Table(name = "service")
public class ServiceModel {
    /**
     * autoGen is false, so the id must be set before saving.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    /**
     * The category column, so loading one category means querying by this value.
     */
    @Column(name = "type_c")
    private String type_c;
    @Column(name = "title")
    private String title;
    @Column(name = "logo")
    private String logo;
    @Column(name = "server_des")
    private String server_des;
    @Column(name = "open_type")
    private String open_type;
    @Column(name = "open_type_var")
    private String open_type_var;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_c() {
        return type_c;
    }

    public void setType_c(String type_c) {
        this.type_c = type_c;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getServer_des() {
        return server_des;
    }

    public void setServer_des(String server_des) {
        this.server_des = server_des;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }
}
