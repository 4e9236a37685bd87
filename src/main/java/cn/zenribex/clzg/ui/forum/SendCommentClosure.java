package cn.zenribex.clzg.ui.forum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the original sendComment body when LoginAspect proceeds; its two
 * callers are told apart by the fragment in state[0].
 */
public class SendCommentClosure extends AroundClosure {
    public SendCommentClosure(Object[] args){
      super(args);
    }

    @Override
    public Object run(Object[] args) {
      if (this.state[0] instanceof SendPostCommentFragment) {
        // state[0] is the fragment put first into the state array by sendComment.
        SendPostCommentFragment target = (SendPostCommentFragment) this.state[0];
        target.sendCommentBody();
        return null;
      }
      // state[0] is the fragment and state[1] the join point, in the order packed by
      // sendComment.
      SendCommentFragment.sendCommentBody((SendCommentFragment) this.state[0], (JoinPoint) this.state[1]);
      return null;
    }
}
