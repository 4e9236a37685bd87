package cn.zenribex.clzg.ui.forum;

import org.aspectj.runtime.internal.AroundClosure;

public class SendCommentClosure extends AroundClosure {
    public SendCommentClosure(Object[] args){
      super(args);
    }

    @Override
    public Object run(Object[] args) {
      // state[0] is the fragment put first into the state array by sendComment.
      SendPostCommentFragment target = (SendPostCommentFragment) this.state[0];
      target.sendCommentBody();
      return null;
    }
}
