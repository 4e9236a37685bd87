/*
 * Closure the login aspect proceeds through to run goToCardHaveData_aroundBody4 with the dialog
 * and join point stored in its state array.
 */
package cn.zenribex.clzg.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoToCardHaveDataClosure extends AroundClosure {
    public GoToCardHaveDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClzgShareDialog.goToCardHaveData_aroundBody4((ClzgShareDialog)state[0], (JoinPoint)state[1]);
        return null;
    }

}
