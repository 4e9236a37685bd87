/*
 * Carries the fragment and join point in its state array and, once the login aspect proceeds, runs
 * CommentListFragment.onClickFavorBody with them.
 */
package cn.zenribex.clzg.ui.comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FavorClosure extends AroundClosure {
	public FavorClosure(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CommentListFragment.onClickFavorBody((CommentListFragment) state[0],(JoinPoint) state[1]);
		return null;
	}
}
