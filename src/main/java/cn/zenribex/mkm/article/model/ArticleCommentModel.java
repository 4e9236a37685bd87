/*
 * Read-only shape of one comment as the server sends it, filled by field name because the
 * snake_case fields match the JSON keys. The commenter is nested in MemberInfoBean.
 */
package cn.zenribex.mkm.article.model;

/**
 * 文章评论，comment/comment_list 的一项。
 */
public class ArticleCommentModel {
    private int comment_id;
    private String comment_content;
    /**
     * Kept as an int, the same type that getCommentList takes for its paging values.
     */
    private int comment_timestamp;
    private int comment_favor_num;
    /**
     * A raw int flag from the server; nothing here converts it to a boolean.
     */
    private int is_favor;
    private MemberInfoBean member_info;

    public int getComment_id() {
        return comment_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public int getComment_timestamp() {
        return comment_timestamp;
    }

    public int getComment_favor_num() {
        return comment_favor_num;
    }

    /**
     * The only setter, so the like count can be changed in place after a favour call without
     * refetching the list.
     */
    public void setComment_favor_num(int comment_favor_num) {
        this.comment_favor_num = comment_favor_num;
    }

    public int getIs_favor() {
        return is_favor;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    /**
     * 评论人
     */
    public static class MemberInfoBean {
        private String member_id;
        private String member_nickname;
        private String member_avatar;

        public String getMember_id() {
            return member_id;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public String getMember_avatar() {
            return member_avatar;
        }
    }
}
