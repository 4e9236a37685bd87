/*
 * Wraps the arguments of a followUser call so LoginAspect can later run
 * LiveDetailsPresenter.doFollowUser by casting the presenter, uid and join point back out of the
 * state array.
 */
package cn.zenribex.clzg.presenter.livechat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowUserClosure extends AroundClosure {
    public FollowUserClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LiveDetailsPresenter.doFollowUser((LiveDetailsPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
