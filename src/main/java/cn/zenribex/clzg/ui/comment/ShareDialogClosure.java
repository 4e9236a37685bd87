/*
 * Carries the fragment and join point in its state array and, once the fast-click aspect proceeds,
 * runs CommentListFragment.showShareDialogBody.
 */
package cn.zenribex.clzg.ui.comment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareDialogClosure extends AroundClosure {
	public ShareDialogClosure(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CommentListFragment.showShareDialogBody((CommentListFragment) state[0],(JoinPoint) state[1]);
		return null;
	}
}
