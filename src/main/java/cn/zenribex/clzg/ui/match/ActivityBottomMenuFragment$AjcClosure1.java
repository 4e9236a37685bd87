package cn.zenribex.clzg.ui.match;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityBottomMenuFragment$AjcClosure1 extends AroundClosure {
   public ActivityBottomMenuFragment$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slot order must match the state array built in setPay: fragment, then join point.
      Object[] state = this.state;
      ActivityBottomMenuFragment fragment = (ActivityBottomMenuFragment)state[0];
      JoinPoint point = (JoinPoint)state[1];
      ActivityBottomMenuFragment.setPay_aroundBody0(fragment, point);
      return null;
   }
}
