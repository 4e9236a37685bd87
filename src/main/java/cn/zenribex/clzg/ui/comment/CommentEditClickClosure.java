/*
 * Carries the listener, clicked view and join point in its state array and, once the login aspect
 * proceeds, runs CommentEditClickListener.onClickBody with them.
 */
package cn.zenribex.clzg.ui.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentEditClickClosure extends AroundClosure {
	public CommentEditClickClosure(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CommentEditClickListener.onClickBody((CommentEditClickListener) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
