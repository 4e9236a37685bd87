package cn.zenribex.mkm.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityCancelAccount$AjcClosure1 extends AroundClosure {

    public ActivityCancelAccount$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order (activity, view, join point) must match the args array built in onClick.
        Object[] state = this.state;
        ActivityCancelAccount.onClick_aroundBody0((ActivityCancelAccount) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
