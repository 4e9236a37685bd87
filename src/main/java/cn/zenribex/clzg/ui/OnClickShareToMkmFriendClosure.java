/*
 * Closure the login aspect proceeds through to run onClickShareToMkmFriend_aroundBody6, passing
 * the dialog and join point held in its state array.
 */
package cn.zenribex.clzg.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickShareToMkmFriendClosure extends AroundClosure {
    public OnClickShareToMkmFriendClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClzgShareDialog.onClickShareToMkmFriend_aroundBody6((ClzgShareDialog)state[0], (JoinPoint)state[1]);
        return null;
    }

}
