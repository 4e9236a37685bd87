/*
 * Final stage of the share path: it holds the activity and join point, and when the login aspect
 * proceeds it runs showShareDialogBody and returns null.
 */
package cn.zenribex.mkm.article.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowShareDialogClosure extends AroundClosure {
    public ShowShareDialogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ArticleDetailActivity.showShareDialogBody((ArticleDetailActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
