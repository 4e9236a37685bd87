package cn.zenribex.clzg.ui.comment;

import cn.zenribex.clzg.model.BaseCommentModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentListActivity$AjcClosure1 extends AroundClosure {
    public CommentListActivity$AjcClosure1(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks the state saved by onReplay, with the position unboxed to an int, and runs the
        // reply body. The args parameter is not used.
        CommentListActivity.onReplayBody((CommentListActivity) state[0], Conversions.intValue(state[1]), (BaseCommentModel) state[2], (JoinPoint) state[3]);
        return null;
    }
}
