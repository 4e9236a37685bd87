package cn.zenribex.clzg.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the holder and join point so that LoginAspect can proceed into the like toggle once the
 * login check passes.
 */
public class PostDetailCommentAdapter$CommentViewHolder$AjcClosure1 extends AroundClosure {
	public PostDetailCommentAdapter$CommentViewHolder$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// state[0] is the holder and state[1] the join point, in the order set up in onClickFavor.
		Object[] state = this.state;
		PostDetailCommentAdapter.CommentViewHolder.onClickFavor_aroundBody0((PostDetailCommentAdapter.CommentViewHolder) state[0], (JoinPoint) state[1]);
		return null;
	}
}
