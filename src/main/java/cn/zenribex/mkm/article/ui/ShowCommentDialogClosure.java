/*
 * Holds the activity and join point so the login aspect can run showCommentDialogBody when it lets
 * the call through; run ignores its own arguments and returns null.
 */
package cn.zenribex.mkm.article.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowCommentDialogClosure extends AroundClosure {
    public ShowCommentDialogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ArticleDetailActivity.showCommentDialogBody((ArticleDetailActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
