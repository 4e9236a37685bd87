/*
 * Holds one friend relation: the owner's member_id, the friend_id, relation fields, the friend's
 * MemberModel and cover images. It converts to and from FriendShipModel, but only the two IDs and
 * the user info cross over, and the relation fields and is_del are dropped. Two models are equal
 * when both IDs match, with null matching null.
 */
package cn.zenribex.im.model;

import java.util.List;

/**
 * 好友信息
 */
public class FriendModel {

    /**
     * Owner side of the relation; the FriendShipModel constructor fills it from the current
     * member.
     */
    private String member_id;

    private String friend_id;

    private String friend_type;

    private String r_remake;

    private String r_show_pyq;

    private String r_follow_pyq;

    private String r_type;//关系类型

    private String r_taglist;

    private String r_status;

    private String r_addtype;//添加方式

    private String r_chatbackg;//聊天背景图片url

    /**
     * Assigned by reference from or to FriendShipModel.info in the conversions.
     */
    private MemberModel user_info;//用户信息

    private List<String> img_list;//好友朋友圈封面

    /**
     * Defaults to false and is not carried over by either conversion with FriendShipModel.
     */
    private boolean is_del = false;

    public FriendModel() {
    }

    /**
     * member_id comes from MemberModel.getInstance() rather than from friendShipModel, so the
     * result is always attributed to the current member.
     */
    public FriendModel(FriendShipModel friendShipModel) {
        this.setMember_id(MemberModel.getInstance().getMember_id());
        this.setFriend_id(friendShipModel.getFriend_id());
        this.setUser_info(friendShipModel.getInfo());
    }

    /**
     * Returns false for null or a non-FriendModel; IDs are compared null-safely. hashCode is not
     * overridden, so hashed collections do not match equal friends.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FriendModel)) return false;
        FriendModel model = (FriendModel) obj;
        // Example: two models whose friend_id are both null and whose member_id are both "1" are
        // equal.
        return (this.getFriend_id() == null ? model.getFriend_id() == null : this.getFriend_id().equals(model.getFriend_id()))
                && (this.getMember_id() == null ? model.getMember_id() == null : this.getMember_id().equals(model.getMember_id()));
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getFriend_type() {
        return friend_type;
    }

    public void setFriend_type(String friend_type) {
        this.friend_type = friend_type;
    }

    public String getR_remake() {
        return r_remake;
    }

    public void setR_remake(String r_remake) {
        this.r_remake = r_remake;
    }

    public String getR_show_pyq() {
        return r_show_pyq;
    }

    public void setR_show_pyq(String r_show_pyq) {
        this.r_show_pyq = r_show_pyq;
    }

    public String getR_follow_pyq() {
        return r_follow_pyq;
    }

    public void setR_follow_pyq(String r_follow_pyq) {
        this.r_follow_pyq = r_follow_pyq;
    }

    public String getR_type() {
        return r_type;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }

    public String getR_taglist() {
        return r_taglist;
    }

    public void setR_taglist(String r_taglist) {
        this.r_taglist = r_taglist;
    }

    public String getR_status() {
        return r_status;
    }

    public void setR_status(String r_status) {
        this.r_status = r_status;
    }

    public String getR_addtype() {
        return r_addtype;
    }

    public void setR_addtype(String r_addtype) {
        this.r_addtype = r_addtype;
    }

    public String getR_chatbackg() {
        return r_chatbackg;
    }

    public void setR_chatbackg(String r_chatbackg) {
        this.r_chatbackg = r_chatbackg;
    }

    public MemberModel getUser_info() {
        return user_info;
    }

    public void setUser_info(MemberModel user_info) {
        this.user_info = user_info;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public boolean is_del() {
        return is_del;
    }

    public void setIs_del(boolean is_del) {
        this.is_del = is_del;
    }
}
