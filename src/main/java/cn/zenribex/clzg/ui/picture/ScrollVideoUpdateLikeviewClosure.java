/*
 * Calls ScrollVideoActivity.updateLikeview_aroundBody0 with the activity and join point from its
 * state when the advice proceeds.
 */
package cn.zenribex.clzg.ui.picture;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the like toggle once the login aspect lets it proceed.
 */
public class ScrollVideoUpdateLikeviewClosure extends AroundClosure {
    public ScrollVideoUpdateLikeviewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored, and null stands in for the body's missing return value.
        ScrollVideoActivity.updateLikeview_aroundBody0((ScrollVideoActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
