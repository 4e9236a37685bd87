/*
 * Holds the holder, post model, boxed position and join point as its state. When the aspect
 * proceeds, it unpacks them by index into showShareDialog_aroundBody0 and returns null for that
 * void method.
 */
package cn.zenribex.clzg.adapter.holder;

import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowShareDialogClosure extends AroundClosure {
    public ShowShareDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MinePostVideoViewHolder.showShareDialog_aroundBody0((MinePostVideoViewHolder)state[0], (MainPostModel)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
