/*
 * Calls LiveChatFragment.showEditComment_aroundBody2 when the advice proceeds, passing the comment
 * position and model captured in its state.
 */
package cn.zenribex.clzg.ui.promotion;

import cn.zenribex.clzg.model.BaseCommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure for showEditComment. The state holds the fragment, the boxed position, the model and the
 * join point.
 */
public class LiveChatEditCommentClosure extends AroundClosure {
    public LiveChatEditCommentClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state is read once into a local; the position arrives boxed and Conversions.intValue
        // turns it back into an int.
        Object[] state = this.state;
        // The order of state indices must match the array built in showEditComment.
        LiveChatFragment.showEditComment_aroundBody2((LiveChatFragment) state[0], Conversions.intValue(state[1]), (BaseCommentModel) state[2], (JoinPoint) state[3]);
        // Null is returned because showEditComment produces no value.
        return null;
    }
}
