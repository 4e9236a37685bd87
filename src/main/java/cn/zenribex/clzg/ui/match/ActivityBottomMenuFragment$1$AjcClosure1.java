package cn.zenribex.clzg.ui.match;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the click listener, the clicked view and the join point so the login aspect can run the
 * real click body later.
 */
public class ActivityBottomMenuFragment$1$AjcClosure1 extends AroundClosure {
   public ActivityBottomMenuFragment$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // The slot order must match the state array built in onClick: listener, then view, then join
      // point.
      Object[] state = this.state;
      ActivityBottomMenuFragment$1 listener = (ActivityBottomMenuFragment$1)state[0];
      View view = (View)state[1];
      JoinPoint point = (JoinPoint)state[2];
      ActivityBottomMenuFragment$1.onClick_aroundBody0(listener, view, point);
      return null;
   }
}
