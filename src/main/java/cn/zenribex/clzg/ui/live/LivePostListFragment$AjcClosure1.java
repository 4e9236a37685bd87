package cn.zenribex.clzg.ui.live;

import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of LivePostListFragment.showEditComment for the login aspect.
 */
public class LivePostListFragment$AjcClosure1 extends AroundClosure {
    /**
     * The state array order is fragment, data, boxed tid, model, join point, as built in
     * showEditComment.
     */
    public LivePostListFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unboxes tid and runs the real body; the void result is returned as null.
        LivePostListFragment.showEditComment_aroundBody0((LivePostListFragment) state[0], (BaseCommentModel) state[1], Conversions.longValue(state[2]), (MainPostModel) state[3], (JoinPoint) state[4]);
        return null;
    }
}
