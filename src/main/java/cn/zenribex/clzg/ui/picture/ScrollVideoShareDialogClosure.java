/*
 * When proceeded, calls ScrollVideoActivity.showShareDialog_aroundBody2 with the activity, post
 * and join point held in its state.
 */
package cn.zenribex.clzg.ui.picture;

import cn.zenribex.clzg.model.PostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the share dialog body with its post once the fast-click aspect lets it through.
 */
public class ScrollVideoShareDialogClosure extends AroundClosure {
    public ScrollVideoShareDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args array passed to run is not used, only the state captured at construction. Null
        // is returned because the body returns nothing.
        ScrollVideoActivity.showShareDialog_aroundBody2((ScrollVideoActivity) this.state[0], (PostModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
