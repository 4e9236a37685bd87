/*
 * Carries a MatchApplyPresenter getData call for LoginAspect. When run, it unboxes the stored Long
 * id with Conversions.longValue and calls doGetData with the presenter, the id and the join point.
 */
package cn.zenribex.clzg.presenter.match;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MatchApplyGetDataClosure extends AroundClosure {
    public MatchApplyGetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MatchApplyPresenter.doGetData((MatchApplyPresenter) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
