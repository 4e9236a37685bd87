package cn.zenribex.clzg.ui.forum;

import cn.zenribex.clzg.model.BaseCommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays showEditComment_aroundBody6; state holds the activity, the comment model and the join
 * point, in that order.
 */
public class ShowEditCommentClosure extends AroundClosure {
    public ShowEditCommentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temps) {
        Object[] state = this.state;
        PostDetailActivity.showEditComment_aroundBody6((PostDetailActivity) state[0], (BaseCommentModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
