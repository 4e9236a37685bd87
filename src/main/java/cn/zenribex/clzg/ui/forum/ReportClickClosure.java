/*
 * Lets AspectJ around advice resume an intercepted report click: run casts the stored activity and
 * join point back and calls PostDetailActivity.onReportClick_aroundBody0.
 */
package cn.zenribex.clzg.ui.forum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClickClosure extends AroundClosure {
    public ReportClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temps) {
        Object[] state = this.state;
        PostDetailActivity.onReportClick_aroundBody0((PostDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
