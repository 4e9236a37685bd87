/*
 * Carries a LookMatchBookPresenter getData call for LoginAspect; run casts the state back to
 * presenter, String id and join point, then calls doGetData.
 */
package cn.zenribex.clzg.presenter.match;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MatchBookGetDataClosure extends AroundClosure {
    public MatchBookGetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LookMatchBookPresenter.doGetData((LookMatchBookPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
