/*
 * Maps one row of the member_img table through xUtils, pairing a member_id string with an img_path
 * string.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "member_img")
public class MemberImageModel {

    @Column(name = "member_id")
    private String	member_id;

    @Column(name = "img_path")
    private String	img_path;

    /**
     * isId with autoGen left at its default of true, so the database generates img_id when a row
     * is inserted.
     */
    @Column(name = "img_id",isId = true)
    private int	img_id;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }
}
