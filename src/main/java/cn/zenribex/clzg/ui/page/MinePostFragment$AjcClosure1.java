package cn.zenribex.clzg.ui.page;

import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of MinePostFragment.showEditComment with the state array built there, when the
 * login aspect proceeds.
 */
public class MinePostFragment$AjcClosure1 extends AroundClosure {
	public MinePostFragment$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Indexes 0 to 4 must follow the order of the state array built in showEditComment.
		Object[] state = (Object[])this.state;
		MinePostFragment.showEditComment_aroundBody0((MinePostFragment)state[0], (BaseCommentModel)state[1], Conversions.longValue(state[2]), (MainPostModel)state[3], (JoinPoint)state[4]);
		return null;
	}
}
