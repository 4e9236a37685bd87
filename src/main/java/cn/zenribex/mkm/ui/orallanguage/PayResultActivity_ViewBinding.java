/*
 * Connects the annotated fields and the click handler of PayResultActivity to views in its layout.
 * The constructor looks up each id in the source view, casts the view to the field's type and
 * assigns it to the target, and it fails if a required view is missing or has the wrong type.
 * Eight views also get a DebouncingOnClickListener that forwards the clicked view to
 * target.onViewClicked. unbind undoes all of this: it clears the fields, removes the listeners and
 * drops the target, so a second call throws.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PayResultActivity target;

  /**
   * Views that received click listeners are kept here, so unbind can detach those listeners after
   * the target's fields are nulled.
   */
  private View tvNoKeyView;
  private View btbSubmitView;
  private View etSelectAreaView;
  private View ibSelectAreaView;
  private View llSelectAreaView;
  private View etSelectSchoolView;
  private View ibSelectSchoolView;
  private View llSelectSchoolView;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole view tree of the
   * activity; the content view must already be set, as onCreate does before binding.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type; the description string serves only that message.
    target.imageView13 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imageView13'", ImageView.class);
    target.tvPayResultTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_tip, "field 'tvPayResultTip'", TextView.class);
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.tvGroupKey = Utils.findRequiredViewAsType(source, R.id.tv_group_key, "field 'tvGroupKey'", TextView.class);
    target.tvGroupValue = Utils.findRequiredViewAsType(source, R.id.tv_group_value, "field 'tvGroupValue'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // One local variable is reused for each clickable view: the view is found untyped, cast for
    // the field, kept for listener removal and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_key, "field 'tvNoKey' and method 'onViewClicked'");
    target.tvNoKey = Utils.castView(view, R.id.tv_no_key, "field 'tvNoKey'", TextView.class);
    tvNoKeyView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoValue = Utils.findRequiredViewAsType(source, R.id.tv_no_value, "field 'tvNoValue'", TextView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvPayResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_message, "field 'tvPayResultMessage'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvDateKey = Utils.findRequiredViewAsType(source, R.id.tv_date_key, "field 'tvDateKey'", TextView.class);
    target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tv_date_value, "field 'tvDateValue'", TextView.class);
    target.tvAddressKey = Utils.findRequiredViewAsType(source, R.id.tv_address_key, "field 'tvAddressKey'", TextView.class);
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.textView50 = Utils.findRequiredViewAsType(source, R.id.textView50, "field 'textView50'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btb_submit, "field 'btbSubmit' and method 'onViewClicked'");
    target.btbSubmit = Utils.castView(view, R.id.btb_submit, "field 'btbSubmit'", Button.class);
    btbSubmitView = view;
    // Every listener passes the clicked view along, so onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_select_area, "field 'etSelectArea' and method 'onViewClicked'");
    target.etSelectArea = Utils.castView(view, R.id.et_select_area, "field 'etSelectArea'", EditText.class);
    etSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_select_area, "field 'ibSelectArea' and method 'onViewClicked'");
    target.ibSelectArea = Utils.castView(view, R.id.ib_select_area, "field 'ibSelectArea'", ImageButton.class);
    ibSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
    target.llSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
    llSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_select_school, "field 'etSelectSchool' and method 'onViewClicked'");
    target.etSelectSchool = Utils.castView(view, R.id.et_select_school, "field 'etSelectSchool'", EditText.class);
    etSelectSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_select_school, "field 'ibSelectSchool' and method 'onViewClicked'");
    target.ibSelectSchool = Utils.castView(view, R.id.ib_select_school, "field 'ibSelectSchool'", ImageButton.class);
    ibSelectSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_school, "field 'llSelectSchool' and method 'onViewClicked'");
    target.llSelectSchool = Utils.castView(view, R.id.ll_select_school, "field 'llSelectSchool'", LinearLayout.class);
    llSelectSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAreaAddress = Utils.findRequiredViewAsType(source, R.id.ll_area_address, "field 'llAreaAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // Fails fast on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity; any code that reads these fields
    // after unbind gets null.
    target.imageView13 = null;
    target.tvPayResultTip = null;
    target.ttbWelcome = null;
    target.tvGroupKey = null;
    target.tvGroupValue = null;
    target.view = null;
    target.tvNoKey = null;
    target.tvNoValue = null;
    target.view1 = null;
    target.tvPayResultMessage = null;
    target.view2 = null;
    target.tvDateKey = null;
    target.tvDateValue = null;
    target.tvAddressKey = null;
    target.tvAddressValue = null;
    target.view3 = null;
    target.textView50 = null;
    target.constraintLayout = null;
    target.btbSubmit = null;
    target.etSelectArea = null;
    target.ibSelectArea = null;
    target.llSelectArea = null;
    target.etSelectSchool = null;
    target.ibSelectSchool = null;
    target.llSelectSchool = null;
    target.llAreaAddress = null;

    // Each listener is removed from its retained view before the reference is dropped, so the
    // views no longer hold the anonymous listener that captures target.
    tvNoKeyView.setOnClickListener(null);
    tvNoKeyView = null;
    btbSubmitView.setOnClickListener(null);
    btbSubmitView = null;
    etSelectAreaView.setOnClickListener(null);
    etSelectAreaView = null;
    ibSelectAreaView.setOnClickListener(null);
    ibSelectAreaView = null;
    llSelectAreaView.setOnClickListener(null);
    llSelectAreaView = null;
    etSelectSchoolView.setOnClickListener(null);
    etSelectSchoolView = null;
    ibSelectSchoolView.setOnClickListener(null);
    ibSelectSchoolView = null;
    llSelectSchoolView.setOnClickListener(null);
    llSelectSchoolView = null;
  }
}
