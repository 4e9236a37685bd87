package cn.zenribex.clzg.presenter.collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs unFavoriteImpl with the state packed by unFavorite: presenter, boxed id, then join point.
 */
public class CollectionDetailPresenter$UnFavoriteClosure extends AroundClosure {

    @Override
    public Object run(Object args[]) {
        Object state[] = (Object[])this.state;
        CollectionDetailPresenter.unFavoriteImpl((CollectionDetailPresenter)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
        return null;
    }

    public CollectionDetailPresenter$UnFavoriteClosure(Object args[]) {
        super(args);
    }
}
