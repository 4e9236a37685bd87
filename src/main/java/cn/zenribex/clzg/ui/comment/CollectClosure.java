/*
 * Carries the fragment and join point in its state array and, once the login aspect proceeds, runs
 * CommentListFragment.onClickCollectBody with them.
 */
package cn.zenribex.clzg.ui.comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectClosure extends AroundClosure {
	public CollectClosure(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CommentListFragment.onClickCollectBody((CommentListFragment) state[0],(JoinPoint) state[1]);
		return null;
	}
}
