/*
 * Looks up each view of ResetPassWrodDetail by id and stores it in the matching field. It wires
 * the reset, back and help views to the activity's onClick and keeps references to those three
 * views. unbind uses them to remove the listeners and null the fields.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ResetPassWrodDetail_ViewBinding implements Unbinder {
    private ResetPassWrodDetail target;
    private View tvResetView;
    private View btBackView;
    private View tvHelpView;

    /**
     * Uses the window's decor view as the root for every id lookup.
     */
    public ResetPassWrodDetail_ViewBinding(ResetPassWrodDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPassWrodDetail_ViewBinding(ResetPassWrodDetail target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or the view has another type, and the
        // message names the field.
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        // Kept only so unbind can remove the listener later.
        tvResetView = view;
        // The debouncing listener drops clicks that arrive in quick succession before it forwards
        // the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.showPassWord = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'showPassWord'", CheckBox.class);
        target.RadioButton = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'RadioButton'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ib_back, "field 'btBack' and method 'onClick'");
        target.btBack = Utils.castView(view, R.id.ib_back, "field 'btBack'", ImageButton.class);
        btBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_more, "field 'tvHelp' and method 'onClick'");
        target.tvHelp = Utils.castView(view, R.id.ib_more, "field 'tvHelp'", ImageButton.class);
        tvHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ResetPassWrodDetail target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingProgress = null;
        target.etPassword = null;
        target.tvReset = null;
        target.showPassWord = null;
        target.RadioButton = null;
        target.btBack = null;
        target.tvHelp = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        btBackView.setOnClickListener(null);
        btBackView = null;
        tvHelpView.setOnClickListener(null);
        tvHelpView = null;
    }
}
