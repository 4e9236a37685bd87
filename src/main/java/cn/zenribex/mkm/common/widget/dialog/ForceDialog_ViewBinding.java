/*
 * Binds ForceDialog's logout and login text views into its tvLogout and tvLogin fields and sends
 * clicks on both to its onClick, where the view id decides the action. The constructor finds,
 * casts and wires each view in turn. unbind undoes this exactly once and throws
 * IllegalStateException if called again.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ForceDialog_ViewBinding implements Unbinder {
    private ForceDialog target;

    private View tvLogoutView;
    private View tvLoginView;

    @UiThread
    public ForceDialog_ViewBinding(ForceDialog target, View source) {
        this.target = target;

        View view;
        // Throws with this description when the layout lacks the id. castView likewise fails if
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        // The debouncing listener drops repeat taps within the same frame, so the listener's
        // logout or login is not triggered twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ForceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogout = null;
        target.tvLogin = null;

        // Removing the click listeners breaks the link from the views back to the dialog once the
        // binding is cleared.
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
