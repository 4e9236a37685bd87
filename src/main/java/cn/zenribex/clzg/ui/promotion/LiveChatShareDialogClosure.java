/*
 * Calls LiveChatFragment.showShareDialog_aroundBody8 with the captured fragment and join point
 * when the surrounding advice proceeds.
 */
package cn.zenribex.clzg.ui.promotion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for showShareDialog. The state holds the fragment and the join point; it returns null
 * because the method is void.
 */
public class LiveChatShareDialogClosure extends AroundClosure {
    public LiveChatShareDialogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored, and a wrong type at either index throws
        // ClassCastException.
        LiveChatFragment.showShareDialog_aroundBody8((LiveChatFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
