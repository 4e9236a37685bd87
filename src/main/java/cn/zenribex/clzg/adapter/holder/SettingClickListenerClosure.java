/*
 * Carries the listener, the view and the join point from SettingClickListener.onClick. When
 * FastClickAspect proceeds, run reads them back from the stored state array in that order and
 * calls handleClick.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingClickListenerClosure extends AroundClosure {
    public SettingClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingClickListener.handleClick((SettingClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
