/*
 * Connects the fields of PersonalAuth to its layout and routes clicks on three image views and the
 * submit text to a single onClick method. The clickable views are also kept in this object,
 * because unbind needs them to detach their listeners after the activity's fields are cleared.
 * Binding and unbind pair one to one: unbind works once and then throws.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class PersonalAuth_ViewBinding implements Unbinder {
  private PersonalAuth target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach the view after those
   * fields are set to null.
   */
  private View ivCardNo1View;

  private View ivCardNo2View;

  private View ivCardNo3View;

  private View tvSubmitView;

  public PersonalAuth_ViewBinding(PersonalAuth target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAuth_ViewBinding(final PersonalAuth target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_No, "field 'etCardNo'", EditText.class);
    // Uses a plain lookup followed by castView, rather than one typed lookup, so the same View
    // object can be stored here and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_card_No1, "field 'ivCardNo1' and method 'onClick'");
    target.ivCardNo1 = Utils.castView(view, R.id.iv_card_No1, "field 'ivCardNo1'", ImageView.class);
    ivCardNo1View = view;
    // The debouncing listener ignores repeat clicks that come too close together. Each of the four
    // listeners passes the clicked view to the activity's onClick, so one method serves all four
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_No2, "field 'ivCardNo2' and method 'onClick'");
    target.ivCardNo2 = Utils.castView(view, R.id.iv_card_No2, "field 'ivCardNo2'", ImageView.class);
    ivCardNo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_No3, "field 'ivCardNo3' and method 'onClick'");
    target.ivCardNo3 = Utils.castView(view, R.id.iv_card_No3, "field 'ivCardNo3'", ImageView.class);
    ivCardNo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDescription gets no listener, so it uses the single typed lookup and no view is stored for
    // it.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalAuth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etCardNo = null;
    target.ivCardNo1 = null;
    target.ivCardNo2 = null;
    target.ivCardNo3 = null;
    target.tvSubmit = null;
    target.tvDescription = null;

    // Detaching the listeners stops later clicks from reaching the activity, which the anonymous
    // listeners still reference through target.
    ivCardNo1View.setOnClickListener(null);
    ivCardNo1View = null;
    ivCardNo2View.setOnClickListener(null);
    ivCardNo2View = null;
    ivCardNo3View.setOnClickListener(null);
    ivCardNo3View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
