/*
 * Holds the listener, view and join point when FastClickAspect proceeds with a click, and runs
 * LoadClickListener.onClickBody with them, reading them in the order onClick stored them.
 */
package cn.zenribex.clzg.ui.promotion;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickAroundClosure extends AroundClosure {
    public OnClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoadClickListener clk = (LoadClickListener) state[0];
        View v = (View) state[1];
        JoinPoint joinpoint = (JoinPoint) state[2];
        clk.onClickBody(clk, v, joinpoint);
        return null;
    }
}
