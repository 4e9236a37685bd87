/*
 * Holds a comment as listed in event management, parsed from JSON with the keys create_time_str,
 * author and pic_list mapped to camel-case fields. Only status is settable, so a block or unblock
 * can update the entry locally.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * 活动管理中的评论
 */
public class ManageComments {
    /**
     * cid is an int here, while CommentZanModel keeps its cid as a string.
     */
    private int cid;
    private String message;
    @SerializedName("create_time_str")
    private String createTimeStr;
    @SerializedName("author")
    private MemberModel memberModel;
    @SerializedName("pic_list")
    private List<String> picList;
    private int status;//1 已屏蔽

    public int getCid() {
        return cid;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
