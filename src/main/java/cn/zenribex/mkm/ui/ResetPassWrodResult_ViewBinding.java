/*
 * Binds the title bar and login view of ResetPassWrodResult by id. It routes clicks on the login
 * view to the activity's no-argument onClick. unbind clears the fields and the listener.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class ResetPassWrodResult_ViewBinding implements Unbinder {
    private ResetPassWrodResult target;
    private View tvLoginView;

    public ResetPassWrodResult_ViewBinding(ResetPassWrodResult target) {
        // The decor view of the window is the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassWrodResult_ViewBinding(ResetPassWrodResult target, View source) {
        this.target = target;

        target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
        // A required lookup throws with the field name when tv_login is absent from the layout.
        View layout = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(layout, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = layout;
        // Repeated quick taps are filtered before onClick, so Login is not opened twice by one
        // burst of taps.
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPassWrodResult target = this.target;
        // A second unbind fails here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileTitle = null;
        target.tvLogin = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
