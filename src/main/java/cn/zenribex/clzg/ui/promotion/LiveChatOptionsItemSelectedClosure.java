/*
 * Runs LiveChatFragment.onOptionsItemSelected_aroundBody0 with the captured menu item when the
 * advice proceeds.
 */
package cn.zenribex.clzg.ui.promotion;

import android.view.MenuItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure for onOptionsItemSelected. The state holds the fragment, the item and the join point, in
 * that order.
 */
public class LiveChatOptionsItemSelectedClosure extends AroundClosure {
    public LiveChatOptionsItemSelectedClosure(Object[] args) {
        super(args);
    }

    /**
     * Unlike the void closures, this one passes the body's result back, so proceed yields the
     * boolean that onOptionsItemSelected answers with.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean is boxed because around closures return Object.
        return Conversions.booleanObject(LiveChatFragment.onOptionsItemSelected_aroundBody0((LiveChatFragment) state[0], (MenuItem) state[1], (JoinPoint) state[2]));
    }
}
