package cn.zenribex.clzg.ui.forum;

import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure of the woven showEditComment of two callers, told apart by the target in state[0].
 * From PostDetailActivity it replays showEditComment_aroundBody6; state holds the activity, the
 * comment model and the join point, in that order.
 * From PostListFragment it runs showEditCommentBody with its saved arguments: fragment, comment,
 * post id, row model and the join point.
 */
public class ShowEditCommentClosure extends AroundClosure {
    public ShowEditCommentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temps) {
        Object[] state = this.state;
        if (state[0] instanceof PostListFragment) {
            PostListFragment.showEditCommentBody((PostListFragment)state[0],
                    (BaseCommentModel)state[1],
                    Conversions.longValue(state[2]),
                    (MainPostModel)state[3],
                    (JoinPoint)state[4]);
            return null;
        }
        PostDetailActivity.showEditComment_aroundBody6((PostDetailActivity) state[0], (BaseCommentModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
