/*
 * Holds the activity, the clicked view and the join point in its state array, so that
 * SingleClickAspect can run the click later; run ignores its argument and calls
 * ResetPassWord.handleClick with the stored values.
 */
package cn.zenribex.mkm.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetPassWordClickClosure extends AroundClosure {
    public ResetPassWordClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        ResetPassWord.handleClick((ResetPassWord) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
