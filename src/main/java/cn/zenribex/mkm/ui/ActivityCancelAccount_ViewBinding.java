/*
 * Wires ActivityCancelAccount's views. The constructor finds each required view in source, casts
 * it and stores it in the target's fields. On the three clickable views it sets a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same fields and
 * listeners, and a second call throws IllegalStateException.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ActivityCancelAccount_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private ActivityCancelAccount target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View view2131298613;

  private View view2131296588;

  private View view2131296997;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public ActivityCancelAccount_ViewBinding(ActivityCancelAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCancelAccount_ViewBinding(final ActivityCancelAccount target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout; the text names the
    // field in that error.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names both the field and the method, for the error when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_reset_code, "field 'tvResetCode' and method 'onClick'");
    target.tvResetCode = Utils.castView(view, R.id.tv_reset_code, "field 'tvResetCode'", TextView.class);
    view2131298613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCancelAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvResetCode = null;
    target.btnNext = null;
    target.ibBack = null;

    // Removing the listeners drops the anonymous listeners' references to target.
    view2131298613.setOnClickListener(null);
    view2131298613 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
