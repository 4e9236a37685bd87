/*
 * String codes marking whether comments belong to a post or an activity.
 */
package cn.zenribex.clzg.ui.comment;

public final class CommentType {

    /**
     * 文章的评论
     */
    public static final String TYPE_POST = "t";
    /**
     * 活动的评论
     */
    public static final String TYPE_ACTIVITY = "a";
}
