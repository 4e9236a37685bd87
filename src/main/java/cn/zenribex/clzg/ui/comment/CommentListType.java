/*
 * Integer codes selecting all comments (0) or brilliant comments (1).
 */
package cn.zenribex.clzg.ui.comment;

/**
 * 评论列表的类型，可以是所有评论，也可以是有价值的评论
 */
public final class CommentListType {

    public static final int ALL_LIST = 0;
    public static final int BRILLIANT_LIST = 1;
}
