/*
 * Stores one phone address-book contact per mobile number in phone_contact, along with member ID,
 * user name, photo URL and an integer type. memberModel has no Column annotation, so it lives only
 * in memory and is null on any record read back from the table.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.im.model.MemberModel;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 手机通讯录联系人(按号码存一条)及其注册信息
 */
@Table(name = "phone_contact")
public class PhoneContact {
    @Column(name = "member_id")
    private String member_id;
    /**
     * The mobile number is the key with autoGen false, so each number takes a single row and must
     * be set before saving.
     */
    @Column(name = "mobile", isId = true, autoGen = false)
    private String mobile;
    @Column(name = "user_name")
    private String user_name;
    @Column(name = "photo_url")
    private String photo_url;
    /**
     * An int whose values are not defined in this class.
     */
    @Column(name = "type")
    private int type;
    private MemberModel memberModel;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }
}
