package cn.zenribex.clzg.ui.promotion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for onClickShare. state[0] is the activity and state[1] is the join point.
 */
public class PromotionManageActivity$AjcClosure1 extends AroundClosure {
    public PromotionManageActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PromotionManageActivity.onClickShare_aroundBody0((PromotionManageActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
