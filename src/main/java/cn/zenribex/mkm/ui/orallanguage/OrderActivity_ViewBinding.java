/*
 * Connects an OrderActivity to its layout. The constructor assigns six views found by id to the
 * activity's fields and routes clicks on the next button and the mobile row to the activity's
 * onViewClicked. unbind clears those fields, detaches both listeners through this binding's own
 * references, and throws if called a second time.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Untyped copies of the two clickable views, kept so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View btnNext;

  private View llMobile;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Binds against the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    // Found untyped first so one reference serves both the typed activity field and the listener
    // bookkeeping below.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onViewClicked'");
    target.llMobile = Utils.castView(view, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    llMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A null target means unbind already ran; the field is nulled before clearing so any repeat
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.btnNext = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvPrice = null;
    target.llMobile = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
    llMobile.setOnClickListener(null);
    llMobile = null;
  }
}
