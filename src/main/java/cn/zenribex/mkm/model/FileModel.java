/*
 * Maps one row of the xUtils member_file table, which has an integer id, a member id, a file path
 * and an integer file type. The Column annotations give the column names, so renaming a Java field
 * keeps its column, but renaming a name attribute points the field at a different column.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户的本地文件记录(头像等)
 */
@Table(name = "member_file")
public class FileModel {
    /**
     * isId marks this column as the table's primary key.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "member_id")
    private String member_id;
    @Column(name = "file_path")
    private String file_path;
    /**
     * An integer code whose values are not defined in this class.
     */
    @Column(name = "file_type")
    private int file_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }
}
