/*
 * Lets AspectJ around advice resume an intercepted favor click: run casts the stored state back to
 * the activity and join point, calls PostDetailActivity.onClickFavor_aroundBody4 and returns null.
 */
package cn.zenribex.clzg.ui.forum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorClickClosure extends AroundClosure {
    public FavorClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temps) {
        Object[] state = this.state;
        PostDetailActivity.onClickFavor_aroundBody4((PostDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
