/*
 * Lets AspectJ around advice resume an intercepted reply: run unpacks the stored activity, the
 * position (unboxed with Conversions.intValue), the comment model and the join point, then calls
 * PostDetailActivity.onReplay_aroundBody8.
 */
package cn.zenribex.clzg.ui.forum;

import cn.zenribex.clzg.model.BaseCommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayClosure extends AroundClosure {
    public ReplayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temps) {
        Object[] state = this.state;
        PostDetailActivity.onReplay_aroundBody8((PostDetailActivity) state[0], Conversions.intValue(state[1]), (BaseCommentModel) state[2], (JoinPoint) state[3]);
        return null;
    }
}
