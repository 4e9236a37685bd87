package cn.zenribex.clzg.presenter.collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs likeImpl with the state packed by like: presenter, boxed id, then join point.
 */
public class CollectionDetailPresenter$LikeClosure extends AroundClosure {

    @Override
    public Object run(Object args[]) {
        Object state[] = (Object[])this.state;
        CollectionDetailPresenter.likeImpl((CollectionDetailPresenter)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
        return null;
    }

    public CollectionDetailPresenter$LikeClosure(Object args[]) {
        super(args);
    }
}
