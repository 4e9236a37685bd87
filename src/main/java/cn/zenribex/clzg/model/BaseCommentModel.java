/*
 * Abstract base for comment records that are both Java-Serializable and mapped by Gson. It keeps
 * the author taken from the JSON key author and leaves the record ID to subclasses. The parent ID
 * and reply ID return 0 unless a subclass overrides them.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseCommentModel implements Serializable {

    private static final long serialVersionUID = 5717983746769338290L;

    @SerializedName(value = "author")
    private MemberModel member;


    /**
     * 赋值评论记录主键
     *
     * @param id 评论记录ID
     */
    public abstract void setId(long id);

    public MemberModel getMember() {
        return member;
    }

    public void setMember(MemberModel member) {
        this.member = member;
    }

    /**
     * 获取评论记录ID
     *
     * @return id
     */
    public abstract long getId();

    /**
     * 获取父级ID
     */
    public long getParentId() {
        return 0;
    }

    /**
     * 获取子ID
     */
    public long getReplyId() {

        return 0;
    }
}
