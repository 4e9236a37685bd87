/*
 * Closure the login aspect proceeds through to run goToJuBao_aroundBody0 with the dialog and join
 * point from its state array.
 */
package cn.zenribex.clzg.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoToJuBaoClosure extends AroundClosure {
    public GoToJuBaoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClzgShareDialog.goToJuBao_aroundBody0((ClzgShareDialog)state[0], (JoinPoint)state[1]);
        return null;
    }

}
