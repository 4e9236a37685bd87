/*
 * Defines integer codes for user actions on articles, such as listing, viewing, commenting,
 * collecting, sharing and liking, plus an annotation marker for them.
 */
package cn.zenribex.mkm.article.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class UserAction {
    public static final int INFO_LIST = 5;
    public static final int INFO_CONTENT = 6;

    //发表动态文章评论
    public static final int INFO_SUBMIT_COMMENT = 8;
    //收藏动态文章
    public static final int INFO_COLLECT = 9;

    public static final int INFO_SHARE = 10;
    //用户对动态文章点赞
    public static final int INFO_FAVOR = 11;

    public final static int INFO_COMMENT_FACOR = 12;

    /**
     * SOURCE retention means the compiler discards this annotation, so it never reaches the class
     * file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BehaviorEvent { }
}
