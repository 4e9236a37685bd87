/*
 * Models a custom category both as a JSON record and as a row of the xUtils table init_custom_cat.
 * Each annotated field maps to a column of the same name. _child has no Column annotation, so the
 * child list lives only in memory and is neither written with the row nor read back from it.
 * Categories form a tree through cat_pid and _child.
 */
package cn.zenribex.clzg.model;

import java.util.List;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import java.io.Serializable;

/**
 * 自定义栏目，_child 为下级栏目
 */
@Table(name = "init_custom_cat")
public class CustomCatModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * cat_id is the primary key and autoGen is false, so the id must be set before a save; two
     * records with the same cat_id share one key.
     */
    @Column(name = "cat_id", isId = true, autoGen = false)
    private String cat_id;
    @Column(name = "cat_pid")
    private String cat_pid;
    @Column(name = "cat_name")
    private String cat_name;
    @Column(name = "cat_logo")
    private String cat_logo;
    @Column(name = "open_type_id")
    private int open_type_id;
    @Column(name = "open_type_var")
    private String open_type_var;
    private List<CustomCatModel> _child;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_pid() {
        return cat_pid;
    }

    public void setCat_pid(String cat_pid) {
        this.cat_pid = cat_pid;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_logo() {
        return cat_logo;
    }

    public void setCat_logo(String cat_logo) {
        this.cat_logo = cat_logo;
    }

    public int getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(int open_type_id) {
        this.open_type_id = open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    public List<CustomCatModel> get_child() {
        return _child;
    }

    public void set_child(List<CustomCatModel> _child) {
        this._child = _child;
    }

    /**
     * Empty constructor for reflective creation, such as when rows are read back from the table.
     */
    public CustomCatModel() {
    }

    /**
     * Builds a record from column values only; _child stays null until set_child is called.
     */
    public CustomCatModel(String cat_id, String cat_pid, String cat_name, String cat_logo, int open_type_id, String open_type_var) {
        this.cat_id = cat_id;
        this.cat_pid = cat_pid;
        this.cat_name = cat_name;
        this.cat_logo = cat_logo;
        this.open_type_id = open_type_id;
        this.open_type_var = open_type_var;
    }
}
