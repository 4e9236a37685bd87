/*
 * Maps a socket message's JSON onto a type string, an id, the comment list found under the
 * "content" key, and an online count. Every field carries @Expose, so a Gson instance that
 * requires that annotation still maps all of them. The class holds no logic, and absent keys leave
 * the fields null or 0.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SocketMSG implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("cid")
    @Expose
    private String cid;
    /**
     * The JSON key "content" fills this list, which stays null when the key is absent.
     */
    @SerializedName("content")
    @Expose
    private List<CommentModel> commentModel;

    //在线人数
    @SerializedName("online_count")
    @Expose
    private int online_count;

    public int getOnline_count() {
        return online_count;
    }

    public void setOnline_count(int online_count) {
        this.online_count = online_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * cid is read by geCid and written by setData, so code looking for getCid or setCid finds
     * neither.
     */
    public String geCid() {
        return cid;
    }

    public void setData(String cid) {
        this.cid = cid;
    }

    public List<CommentModel> getCommentModel() {
        return commentModel;
    }

    public void setCommentModel(List<CommentModel> commentModel) {
        this.commentModel = commentModel;
    }

}
