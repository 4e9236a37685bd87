/*
 * Wires a PwdDialog to its inflated layout. The constructor looks up the password field and both
 * buttons in the source view, stores them in the dialog's fields, and sends both buttons' clicks
 * to the dialog's single onClick, which tells them apart by view id. unbind undoes each of these
 * steps.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class PwdDialog_ViewBinding implements Unbinder {
  private PwdDialog target;

  /**
   * This field and the next keep the cancel and submit views so unbind can detach their click
   * listeners after the dialog's fields are cleared.
   */
  private View view7f0907df;

  private View view7f090965;

  public PwdDialog_ViewBinding(PwdDialog target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // findRequiredView fails at bind time if the layout has no view with this id, so the layout
    // and the dialog's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0907df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdDialog target = this.target;
    // Clearing target before the fields are nulled makes this check work, so a second unbind call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    view7f0907df.setOnClickListener(null);
    view7f0907df = null;
    view7f090965.setOnClickListener(null);
    view7f090965 = null;
  }
}
