/*
 * Maps one menu entry of a public account to a row of the xUtils table pub_num_menu and also holds
 * its sub-entries in memory. Every column value, including the ids and the sort value, is kept as
 * a string. The list of sub-entries has no column annotation, so it is not part of the table row
 * and has to be filled separately after entries are loaded.
 */
package cn.zenribex.im.model;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * m_id is the primary key with autoGen off, so each entry must carry its own id before it is
 * written; the table does not assign one.
 */
@Table(name = "pub_num_menu")
public class PubNumMenuModel {

    /**
     * m_id : 10
     * m_name : 新鲜事
     * m_pid : 0
     * m_opentype :
     * m_opentype_var :
     * mp_id : 4
     * mp_member_id : 4
     * sort : 0
     */
    @Column(name = "m_id", isId = true, autoGen = false)
    private String m_id;
    @Column(name = "m_name")
    private String m_name;
    @Column(name = "m_pid")
    private String m_pid;
    @Column(name = "m_opentype")
    private String m_opentype;
    @Column(name = "m_opentype_var")
    private String m_opentype_var;
    @Column(name = "m_key")
    private String m_key;
    @Column(name = "mp_id")
    private String mp_id;
    @Column(name = "mp_member_id")
    private String mp_member_id;
    /**
     * sort is a string, so comparing it as text places "10" before "2".
     */
    @Column(name = "sort")
    private String sort;
    @Column(name = "status")
    private String status;

    /**
     * Child entries of the same type, so entries can form a tree in memory; a null list means no
     * children were supplied.
     */
    private List<PubNumMenuModel> m_sub;

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getM_pid() {
        return m_pid;
    }

    public void setM_pid(String m_pid) {
        this.m_pid = m_pid;
    }

    public String getM_opentype() {
        return m_opentype;
    }

    public void setM_opentype(String m_opentype) {
        this.m_opentype = m_opentype;
    }

    public String getM_opentype_var() {
        return m_opentype_var;
    }

    public void setM_opentype_var(String m_opentype_var) {
        this.m_opentype_var = m_opentype_var;
    }

    public String getM_key() {
        return m_key;
    }

    public void setM_key(String m_key) {
        this.m_key = m_key;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PubNumMenuModel> getM_sub() {
        return m_sub;
    }

    public void setM_sub(List<PubNumMenuModel> m_sub) {
        this.m_sub = m_sub;
    }

    public String getMp_id() {
        return mp_id;
    }

    public void setMp_id(String mp_id) {
        this.mp_id = mp_id;
    }

    public String getMp_member_id() {
        return mp_member_id;
    }

    public void setMp_member_id(String mp_member_id) {
        this.mp_member_id = mp_member_id;
    }
}
