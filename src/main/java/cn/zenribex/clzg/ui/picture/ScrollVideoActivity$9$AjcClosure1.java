package cn.zenribex.clzg.ui.picture;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the double-tap body once the login aspect lets it proceed.
 */
public class ScrollVideoActivity$9$AjcClosure1 extends AroundClosure {
    public ScrollVideoActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ScrollVideoActivity$9.OnClick_aroundBody0((ScrollVideoActivity$9) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
