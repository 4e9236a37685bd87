/*
 * Carries the follow call through the login aspect. run ignores its argument and replays the
 * captured state, whose slots must stay presenter, uid, join point in that order.
 */
package cn.zenribex.clzg.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowUserFollowClosure extends AroundClosure {
    public FollowUserFollowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        FollowUserPresenter.followUserImpl((FollowUserPresenter) state[0], (String) state[1],(JoinPoint) state[2]);
        return null;
    }
}
