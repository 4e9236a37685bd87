/*
 * Binds DelDialog's delete and cancel buttons into its btnDel and btnCancel fields and sends
 * clicks on both to its single onClick. The constructor does the lookups and wiring. unbind may be
 * called once: it clears the fields and listeners, and a second call throws IllegalStateException.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class DelDialog_ViewBinding implements Unbinder {
    private DelDialog target;

    private View btnDelView;
    private View btnCancelView;

    @UiThread
    public DelDialog_ViewBinding(DelDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from source, so
        // the layout must contain both ids.
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        btnDelView = view;
        // DebouncingOnClickListener ignores further taps until the next frame, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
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
        DelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDel = null;
        target.btnCancel = null;

        // The view references are kept only so these listeners can be removed here, which lets the
        // views release the dialog.
        btnDelView.setOnClickListener(null);
        btnDelView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
