/*
 * Middle stage of the share path: the fast-click aspect runs it when a tap is allowed, and it
 * passes the same activity and join point on to showShareDialogLoginBody.
 */
package cn.zenribex.mkm.article.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowShareDialogLoginClosure extends AroundClosure {
    public ShowShareDialogLoginClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ArticleDetailActivity.showShareDialogLoginBody((ArticleDetailActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
