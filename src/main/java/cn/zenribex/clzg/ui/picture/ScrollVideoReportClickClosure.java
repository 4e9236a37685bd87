/*
 * Calls ScrollVideoActivity.onReportClick_aroundBody6 with the activity and join point captured in
 * its state when the advice proceeds.
 */
package cn.zenribex.clzg.ui.picture;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the report body once the login aspect lets it proceed.
 */
public class ScrollVideoReportClickClosure extends AroundClosure {
    public ScrollVideoReportClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be the activity and state[1] the join point, or the casts throw. The args
        // parameter is ignored.
        ScrollVideoActivity.onReportClick_aroundBody6((ScrollVideoActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
