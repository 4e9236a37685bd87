/*
 * Holds a comment view holder and its join point so LoginAspect can proceed into the favor logic;
 * run passes state[0] and state[1] to onClickFavorBody and returns null.
 */
package cn.zenribex.clzg.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentFavorClosure extends AroundClosure {
    public CommentFavorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveInterCommentFullAdapter.CommentViewHolder.onClickFavorBody((LiveInterCommentFullAdapter.CommentViewHolder) state[0], (JoinPoint) state[1]);

        return null;
    }
}
