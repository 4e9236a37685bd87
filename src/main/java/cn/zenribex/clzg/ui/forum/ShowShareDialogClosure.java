/*
 * Lets AspectJ around advice resume an intercepted share-dialog call: run casts the stored
 * activity and join point back and calls PostDetailActivity.showShareDialog_aroundBody2.
 */
package cn.zenribex.clzg.ui.forum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowShareDialogClosure extends AroundClosure {
    public ShowShareDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temps) {
        Object[] state = this.state;
        PostDetailActivity.showShareDialog_aroundBody2((PostDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
