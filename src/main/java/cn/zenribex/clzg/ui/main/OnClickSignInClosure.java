/*
 * Carries the fragment and join point in its state, so running the closure performs the sign-in
 * through MainFragment.doSignIn and returns null.
 */
package cn.zenribex.clzg.ui.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickSignInClosure extends AroundClosure {
    public OnClickSignInClosure(Object[] args) {
      super(args);
    }
  
    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      MainFragment.doSignIn((MainFragment) state[0], (JoinPoint) state[1]);
      return null;
    }
  }
