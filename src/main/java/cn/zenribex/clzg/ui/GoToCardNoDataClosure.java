/*
 * Closure the login aspect proceeds through to run goToCardNoData_aroundBody2 with the dialog and
 * join point from its state array.
 */
package cn.zenribex.clzg.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoToCardNoDataClosure extends AroundClosure {
    public GoToCardNoDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClzgShareDialog.goToCardNoData_aroundBody2((ClzgShareDialog)state[0], (JoinPoint)state[1]);
        return null;
    }


}
