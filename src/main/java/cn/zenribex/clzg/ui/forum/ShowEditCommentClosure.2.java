package cn.zenribex.clzg.ui.forum;

import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs showEditCommentBody with its saved arguments: fragment, comment, post id, row model and the
 * join point.
 */
public class ShowEditCommentClosure extends AroundClosure {

    public ShowEditCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostListFragment.showEditCommentBody((PostListFragment)state[0],
                (BaseCommentModel)state[1],
                Conversions.longValue(state[2]),
                (MainPostModel)state[3],
                (JoinPoint)state[4]);
        return null;
    }
}
