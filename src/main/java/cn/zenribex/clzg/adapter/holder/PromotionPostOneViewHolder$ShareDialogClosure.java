package cn.zenribex.clzg.adapter.holder;

import cn.zenribex.clzg.model.MainPostModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure that the fast-click aspect proceeds with to run the real share logic.
 */
public class PromotionPostOneViewHolder$ShareDialogClosure extends AroundClosure {
    public PromotionPostOneViewHolder$ShareDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order matches what showShareDialog packs: holder, model, boxed position, join
        // point.
        Object[] state = this.state;
        PromotionPostOneViewHolder.showShareDialogImpl((PromotionPostOneViewHolder) state[0], (MainPostModel) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
