package cn.zenribex.clzg.ui.forum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the original sendComment body when LoginAspect proceeds.
 */
public class SendCommentClosure extends AroundClosure {
    public SendCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the fragment and state[1] the join point, in the order packed by
        // sendComment.
        SendCommentFragment.sendCommentBody((SendCommentFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
