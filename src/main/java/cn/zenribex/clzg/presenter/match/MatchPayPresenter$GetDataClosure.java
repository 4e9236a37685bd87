package cn.zenribex.clzg.presenter.match;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Binds the around-advice to getDataBody; the state array is built in MatchPayPresenter.getData.
 */
public class MatchPayPresenter$GetDataClosure extends AroundClosure {
    public MatchPayPresenter$GetDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the constructor's captured state; the args passed to run are ignored.
        Object[] state = (Object[]) this.state;
        MatchPayPresenter.getDataBody((MatchPayPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
