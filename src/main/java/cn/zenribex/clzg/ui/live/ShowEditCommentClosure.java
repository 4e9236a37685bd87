/*
 * Carries the arguments packed by PopupLivePostList.showEditComment and, when LoginAspect lets the
 * join point proceed, passes them on to showEditCommentBody.
 */
package cn.zenribex.clzg.ui.live;

import cn.zenribex.clzg.model.BaseCommentModel;
import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowEditCommentClosure extends AroundClosure {
    public ShowEditCommentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes match the state array built in showEditComment; index 2 holds the boxed post id
        // and is unboxed here.
        PopupLivePostList.showEditCommentBody((PopupLivePostList) state[0], (BaseCommentModel) state[1], Conversions.longValue(state[2]), (MainPostModel) state[3], (JoinPoint) state[4]);
        return null;
    }
}
