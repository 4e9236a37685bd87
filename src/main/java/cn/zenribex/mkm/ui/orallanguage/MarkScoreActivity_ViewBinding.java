/*
 * Binds MarkScoreActivity's annotated fields to views in its layout and wires four clickable views
 * to onViewClicked. The constructor finds every view by id under a root view and stores it in the
 * activity's matching field. For ll_mark_score, ll_mark_score_result, btn_submit and ib_edit_num
 * it also keeps the view in a field of its own and attaches a debouncing click listener. unbind
 * reverses all of this by nulling the activity's fields and removing those four listeners, and it
 * may be called only once.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class MarkScoreActivity_ViewBinding implements Unbinder {
  private MarkScoreActivity target;

  /**
   * Holds the ll_mark_score view so unbind can remove its click listener. The next three fields do
   * the same for ll_mark_score_result, btn_submit and ib_edit_num.
   */
  private View view7f0904dc;
  private View view7f0904dd;
  private View view7f090188;
  private View view7f0902ea;

  public MarkScoreActivity_ViewBinding(MarkScoreActivity target) {
    // Uses the window's decor view as the root for lookups, so the layout must already be set.
    // MarkScoreActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MarkScoreActivity_ViewBinding(final MarkScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is not in the layout or the view
    // has another type. A layout change without the matching field change therefore fails here,
    // when the activity is created.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_number_value, "field 'tvNumberValue'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvMarkScoreTxt = Utils.findRequiredViewAsType(source, R.id.tv_mark_score_txt, "field 'tvMarkScoreTxt'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
    target.textView28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textView28'", TextView.class);
    // Each clickable view is looked up once, cast into its field, then saved and given the
    // listener. The description names both the field and the method so that error messages point
    // at both.
    view = Utils.findRequiredView(source, R.id.ll_mark_score, "field 'llMarkScore' and method 'onViewClicked'");
    target.llMarkScore = Utils.castView(view, R.id.ll_mark_score, "field 'llMarkScore'", LinearLayout.class);
    view7f0904dc = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-loop pass, so rapid taps lead to fewer onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark_score_result, "field 'llMarkScoreResult' and method 'onViewClicked'");
    target.llMarkScoreResult = Utils.castView(view, R.id.ll_mark_score_result, "field 'llMarkScoreResult'", LinearLayout.class);
    view7f0904dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    target.tvMarkPoint = Utils.findRequiredViewAsType(source, R.id.tv_mark_point, "field 'tvMarkPoint'", TextView.class);
    target.tvShowScore = Utils.findRequiredViewAsType(source, R.id.tv_show_score, "field 'tvShowScore'", TextView.class);
    target.tvClickTip = Utils.findRequiredViewAsType(source, R.id.tv_click_tip, "field 'tvClickTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_edit_num, "field 'ibEditNum' and method 'onViewClicked'");
    target.ibEditNum = Utils.castView(view, R.id.ib_edit_num, "field 'ibEditNum'", ImageButton.class);
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MarkScoreActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvNameValue = null;
    target.tvNumber = null;
    target.tvNumberValue = null;
    target.linearLayout = null;
    target.progressBar = null;
    target.tvCardTitle = null;
    target.linearLayout2 = null;
    target.view2 = null;
    target.tvMarkScoreTxt = null;
    target.view = null;
    target.imageView12 = null;
    target.textView28 = null;
    target.llMarkScore = null;
    target.llMarkScoreResult = null;
    target.linearLayout3 = null;
    target.view3 = null;
    target.btnSubmit = null;
    target.sv_content = null;
    target.tvMarkPoint = null;
    target.tvShowScore = null;
    target.tvClickTip = null;
    target.ibEditNum = null;

    // Removing the listeners drops their hold on the activity, since each anonymous listener
    // captures target.
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
  }
}
