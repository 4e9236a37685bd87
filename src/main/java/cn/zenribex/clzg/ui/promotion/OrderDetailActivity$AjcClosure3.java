package cn.zenribex.clzg.ui.promotion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that LoginAspect proceeds through for cancel. state[0] is the activity and state[1] is
 * its join point.
 */
public class OrderDetailActivity$AjcClosure3 extends AroundClosure {
   public OrderDetailActivity$AjcClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      OrderDetailActivity.cancelOrder_aroundBody2((OrderDetailActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
