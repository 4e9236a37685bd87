/*
 * Connects an OfflinePayActivity to its layout. The constructor finds eighteen views by id and
 * assigns them to the activity's fields. Seven of them get a debounced click listener that
 * forwards to onViewClicked, and those seven are also kept in this binding's own fields. unbind
 * clears the activity's fields, then detaches listeners through those kept references, and throws
 * if called again.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class OfflinePayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state marks the binding as spent.
   */
  private OfflinePayActivity target;

  /**
   * These seven fields mirror the clickable views so their listeners can still be removed after
   * the activity's fields are nulled.
   */
  private View etSelectArea;

  private View ibSelectArea;

  private View llSelectArea;

  private View etSelectSchool;

  private View ibSelectSchool;

  private View llSelectSchool;

  private View llSchoolInfo;

  public OfflinePayActivity_ViewBinding(OfflinePayActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public OfflinePayActivity_ViewBinding(final OfflinePayActivity target, View source) {
    this.target = target;

    // Scratch variable for each clickable view: found untyped, cast into the activity's typed
    // field, remembered in this binding, then given a listener.
    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMarkScoreResult = Utils.findRequiredViewAsType(source, R.id.ll_mark_score_result, "field 'llMarkScoreResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_select_area, "field 'etSelectArea' and method 'onViewClicked'");
    target.etSelectArea = Utils.castView(view, R.id.et_select_area, "field 'etSelectArea'", EditText.class);
    etSelectArea = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding, so a double tap opens one selection dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_select_area, "field 'ibSelectArea' and method 'onViewClicked'");
    target.ibSelectArea = Utils.castView(view, R.id.ib_select_area, "field 'ibSelectArea'", ImageButton.class);
    ibSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
    target.llSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'llSelectArea'", LinearLayout.class);
    llSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_select_school, "field 'etSelectSchool' and method 'onViewClicked'");
    target.etSelectSchool = Utils.castView(view, R.id.et_select_school, "field 'etSelectSchool'", EditText.class);
    etSelectSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_select_school, "field 'ibSelectSchool' and method 'onViewClicked'");
    target.ibSelectSchool = Utils.castView(view, R.id.ib_select_school, "field 'ibSelectSchool'", ImageButton.class);
    ibSelectSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_school, "field 'llSelectSchool' and method 'onViewClicked'");
    target.llSelectSchool = Utils.castView(view, R.id.ll_select_school, "field 'llSelectSchool'", LinearLayout.class);
    llSelectSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The school info panel is wired to the same handler as the selectors, so its clicks also
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_school_info, "field 'llSchoolInfo' and method 'onViewClicked'");
    target.llSchoolInfo = Utils.castView(view, R.id.ll_school_info, "field 'llSchoolInfo'", LinearLayout.class);
    llSchoolInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail text views are display-only and get no listener.
    target.tvMobileKey = Utils.findRequiredViewAsType(source, R.id.tv_mobile_key, "field 'tvMobileKey'", TextView.class);
    target.tvMobileValue = Utils.findRequiredViewAsType(source, R.id.tv_mobile_value, "field 'tvMobileValue'", TextView.class);
    target.tvPayTimeKey = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_key, "field 'tvPayTimeKey'", TextView.class);
    target.tvPayTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_value, "field 'tvPayTimeValue'", TextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.tvMatchAddress = Utils.findRequiredViewAsType(source, R.id.tv_match_address, "field 'tvMatchAddress'", TextView.class);
    target.tvRemak = Utils.findRequiredViewAsType(source, R.id.tv_remak, "field 'tvRemak'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflinePayActivity target = this.target;
    // Copying to a local and nulling the field first means any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.tvTitle = null;
    target.llMarkScoreResult = null;
    target.etSelectArea = null;
    target.ibSelectArea = null;
    target.llSelectArea = null;
    target.etSelectSchool = null;
    target.ibSelectSchool = null;
    target.llSelectSchool = null;
    target.llSchoolInfo = null;
    target.tvMobileKey = null;
    target.tvMobileValue = null;
    target.tvPayTimeKey = null;
    target.tvPayTimeValue = null;
    target.tvPayInfo = null;
    target.tvMatchTime = null;
    target.tvMatchAddress = null;
    target.tvRemak = null;

    // Listeners are detached through the binding's own references because the activity's copies
    // were nulled above; each reference is then dropped.
    etSelectArea.setOnClickListener(null);
    etSelectArea = null;
    ibSelectArea.setOnClickListener(null);
    ibSelectArea = null;
    llSelectArea.setOnClickListener(null);
    llSelectArea = null;
    etSelectSchool.setOnClickListener(null);
    etSelectSchool = null;
    ibSelectSchool.setOnClickListener(null);
    ibSelectSchool = null;
    llSelectSchool.setOnClickListener(null);
    llSelectSchool = null;
    llSchoolInfo.setOnClickListener(null);
    llSchoolInfo = null;
  }
}
