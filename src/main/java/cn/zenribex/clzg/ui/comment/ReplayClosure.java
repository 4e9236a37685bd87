/*
 * Unpacks the fragment, boxed position, comment and join point in the order onReplay stored them,
 * unboxes the position with Conversions.intValue, and runs CommentListFragment.replayBody.
 */
package cn.zenribex.clzg.ui.comment;

import cn.zenribex.clzg.model.BaseCommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReplayClosure extends AroundClosure {
	public ReplayClosure(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CommentListFragment.replayBody((CommentListFragment) state[0],Conversions.intValue(state[1]),(BaseCommentModel) state[2],(JoinPoint) state[3]);
		return null;
	}
}
