/*
 * Extends MemberModel with follow-relation data: a record id, doid, the followed user id and
 * whether the other side follows back. The copy constructor takes seven member fields from a
 * MemberModel so that a plain member can be used as a fan. Equality depends on the member id
 * alone.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

public class FansModel extends MemberModel {

    private static final long serialVersionUID = -766678549179866123L;
    private long id; // 关注自增id
    private long doid;
    @SerializedName("follow_uid")
    private long followUid;
    @SerializedName("is_follow_me")
    private int is_follow_me; // 是否相互关注

    public FansModel() {
    }

    public FansModel(MemberModel model) {
        setMember_id(model.getMember_id());
        setAvatar(model.getAvatar());
        setMember_nickname(model.getMember_nickname());
        setIs_identification(model.getIs_identification());
        setIdentification_info(model.getIdentification_info());
        setIdentification_status(model.getIdentification_status());
        setIdentification_type(model.getIdentification_type());

        // A copied member starts as not followed back; only the seven values above are taken from
        // the source.
        is_follow_me = 0;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Has no field of its own: it reads the inherited follow state, so this getter and getIsFollow
     * report one value.
     */
    public int getIs_follow_he() {
        return getIsFollow();
    }

    public void setIs_follow_he(int is_follow_he) {
        setIsFollow(is_follow_he);
    }

    public int getIs_follow_me() {
        return is_follow_me;
    }

    public void setIs_follow_me(int is_follow_me) {
        this.is_follow_me = is_follow_me;
    }

    public long getDoid() {
        return doid;
    }

    public void setDoid(long doid) {
        this.doid = doid;
    }

    public long getFollowUid() {
        return followUid;
    }

    public void setFollowUid(long followUid) {
        this.followUid = followUid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FansModel) {
            FansModel model = (FansModel) obj;
            if (model.getMember_id().equals(getMember_id())) {
                return true;
            }
        }

        return false;
    }
}
