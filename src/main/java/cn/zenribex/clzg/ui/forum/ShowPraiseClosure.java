/*
 * Holds the arguments of a showPraise call as an AspectJ AroundClosure and, when run, unpacks the
 * fragment, both booleans and the join point from its captured state and calls
 * PostListFragment.showPraiseBody.
 */
package cn.zenribex.clzg.ui.forum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowPraiseClosure extends AroundClosure {

    public ShowPraiseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostListFragment.showPraiseBody((PostListFragment)state[0],
                Conversions.booleanValue(state[1]),
                Conversions.booleanValue(state[2]),
                (JoinPoint)state[3]);
        return null;
    }
}
