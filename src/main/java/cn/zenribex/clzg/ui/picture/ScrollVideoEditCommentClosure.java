/*
 * Forwards to ScrollVideoActivity.showEditComment_aroundBody4 when the surrounding advice
 * proceeds, using the activity, comment and join point captured in its state.
 */
package cn.zenribex.clzg.ui.picture;

import cn.zenribex.clzg.model.BaseCommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the comment dialog body with the comment being replied to, which may be null.
 */
public class ScrollVideoEditCommentClosure extends AroundClosure {
    public ScrollVideoEditCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is not used. Null is returned because the body returns nothing, and a
        // wrong type at any index throws ClassCastException.
        ScrollVideoActivity.showEditComment_aroundBody4((ScrollVideoActivity) this.state[0], (BaseCommentModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
