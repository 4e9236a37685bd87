package cn.zenribex.clzg.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that LoginAspect invokes to proceed with the like toggle after its login check.
 */
public class LiveInterCommentAdapter$CommentViewHolder$AjcClosure1 extends AroundClosure {
    public LiveInterCommentAdapter$CommentViewHolder$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The state holds the holder at index 0 and the join point at index 1, in the order
        // onClickFavor builds it.
        Object[] state = this.state;
        LiveInterCommentAdapter.CommentViewHolder.doClickFavor((LiveInterCommentAdapter.CommentViewHolder) state[0], (JoinPoint) state[1]);
        return null;
    }
}
