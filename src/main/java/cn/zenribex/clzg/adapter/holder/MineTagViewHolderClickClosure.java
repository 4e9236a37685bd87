/*
 * Carries the listener, the view and the join point as AroundClosure state, so LoginAspect can run
 * the real click body only when it lets the call proceed.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineTagViewHolderClickClosure extends AroundClosure {
    public MineTagViewHolderClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is fixed by the array built in MineTagViewHolderClickListener.onClick:
        // index 0 is the listener, 1 the view, 2 the join point. The method returns null because
        // the body returns void.
        Object[] state = this.state;
        MineTagViewHolderClickListener.onClick_aroundBody0((MineTagViewHolderClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
