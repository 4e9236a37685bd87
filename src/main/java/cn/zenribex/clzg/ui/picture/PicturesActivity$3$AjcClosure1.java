package cn.zenribex.clzg.ui.picture;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the click state into the login aspect; proceeding runs the real click body with the
 * listener, view and join point from state.
 */
public class PicturesActivity$3$AjcClosure1 extends AroundClosure {
  public PicturesActivity$3$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    PicturesActivity$3.onClick_aroundBody0((PicturesActivity$3)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
