/*
 * Calls LiveChatFragment.onClickLike_aroundBody6 with the captured fragment and join point when
 * the surrounding advice proceeds.
 */
package cn.zenribex.clzg.ui.promotion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for onClickLike. The state holds the fragment and the join point; it returns null
 * because the method is void.
 */
public class LiveChatClickLikeClosure extends AroundClosure {
    public LiveChatClickLikeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the state captured at construction is used; the args passed to run are ignored.
        LiveChatFragment.onClickLike_aroundBody6((LiveChatFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
