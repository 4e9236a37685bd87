/*
 * Models a comment that carries its own replies, the comment it answers and that comment's author,
 * plus pictures, mentions and like state. It implements the id accessors of BaseCommentModel, so
 * code working on the base type gets id, parentId and replyId from the fields here. Counters and
 * like state have setters, so a screen can update a comment after a like or a reply without
 * reparsing it.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 评论。reply 为被回复的评论，reply_user 为被回复的用户，replay_list 为该评论下的回复
 */
public class CommentModel<T extends CommentModel> extends BaseCommentModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    @SerializedName("parent_id")
    private long parentId;
    private long uid;
    private String content;
    private String date;
    /**
     * Typed ArrayList, unlike thumb_pic_list, so getPic_list and setPic_list hand over an
     * ArrayList directly.
     */
    private ArrayList<String> pic_list;
    @SerializedName("reply_id")
    private long replyId;//回复的评论id
    private List<String> thumb_pic_list;
    /**
     * likes and has_liked are set separately; a caller toggling a like has to update both, or the
     * count and the flag disagree.
     */
    private int likes;
    private boolean has_liked;
    private int floor;//楼层
    private int is_author;//1 作者本人的评论
    private int status;//1 已删除
    @SerializedName("comment_count")
    private int commentCount;
    /**
     * Filled from the JSON key replay_list; the element type is T, so it follows the subclass.
     */
    @SerializedName("replay_list")
    private List<T> replayList;
    private T reply;
    @SerializedName("reply_user")
    private MemberModel replyUser;
    private List<AtUserModel> mention;

    public long getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(ArrayList<String> pic_list) {
        this.pic_list = pic_list;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public List<String> getThumb_pic_list() {
        return thumb_pic_list;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isHas_liked() {
        return has_liked;
    }

    public void setHas_liked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    public int getFloor() {
        return floor;
    }

    public int getIs_author() {
        return is_author;
    }

    public int getStatus() {
        return status;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<T> getReplayList() {
        return replayList;
    }

    public T getReply() {
        return reply;
    }

    public MemberModel getReplyUser() {
        return replyUser;
    }

    public List<AtUserModel> getMention() {
        return mention;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getParentId() {
        return parentId;
    }

    @Override
    public long getReplyId() {
        return replyId;
    }

    /**
     * 同 getDate()
     */
    public String getData() {
        // Reads the same date field as getDate, so setDate changes what both return.
        return date;
    }
}
