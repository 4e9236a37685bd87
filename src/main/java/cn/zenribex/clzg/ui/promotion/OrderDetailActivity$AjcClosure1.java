package cn.zenribex.clzg.ui.promotion;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that LoginAspect proceeds through for payment. state[0] is the activity and state[1] is
 * its join point.
 */
public class OrderDetailActivity$AjcClosure1 extends AroundClosure {
   public OrderDetailActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      OrderDetailActivity.startPaymentActivity_aroundBody0((OrderDetailActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
