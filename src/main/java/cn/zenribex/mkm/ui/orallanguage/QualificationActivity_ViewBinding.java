/*
 * Finds the twenty-two views that QualificationActivity declares in a view tree and assigns them
 * to its fields. It also forwards clicks on the menu image button, the match-record button and the
 * practice button to the activity's single onClick. Construction performs all the lookups, so the
 * layout must be set before binding. unbind clears the fields and detaches the three listeners,
 * and it may be called only once.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it so that a second call is rejected.
   */
  private QualificationActivity target;

  /**
   * References to the practice, match-record and image buttons, held only so unbind can remove
   * their listeners.
   */
  private View view2131296601;

  private View view2131296579;

  private View view2131297064;

  /**
   * Usable only after setContentView, because the ids are looked up in the window's decor view.
   */
  public QualificationActivity_ViewBinding(QualificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the quoted field, so a layout lacking any
    // of these views fails at bind time instead of at first use.
    target.llNotPayTip = Utils.findRequiredViewAsType(source, R.id.ll_not_pay_tip, "field 'llNotPayTip'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    // Found untyped first so the one view can be cast into imageButton and also given a listener;
    // castView fails if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onClick'");
    target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", ImageButton.class);
    view2131297064 = view;
    // All three listeners call the same onClick, which switches on the view's id. The debouncing
    // base drops repeat taps until its re-enable task posted to the main thread runs, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_record, "field 'btnMatchRecord' and method 'onClick'");
    target.btnMatchRecord = Utils.castView(view, R.id.btn_match_record, "field 'btnMatchRecord'", Button.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling need only a typed lookup.
    target.ivQualifications = Utils.findRequiredViewAsType(source, R.id.iv_qualifications, "field 'ivQualifications'", ImageView.class);
    target.tvPromptTop = Utils.findRequiredViewAsType(source, R.id.tv_prompt_top, "field 'tvPromptTop'", TextView.class);
    target.tvPromptScore = Utils.findRequiredViewAsType(source, R.id.tv_prompt_score, "field 'tvPromptScore'", TextView.class);
    target.tvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'tvMatchScore'", TextView.class);
    target.llPaySuccessGroup = Utils.findRequiredViewAsType(source, R.id.ll_pay_success_group, "field 'llPaySuccessGroup'", LinearLayout.class);
    target.tvPromptBottom = Utils.findRequiredViewAsType(source, R.id.tv_prompt_bottom, "field 'tvPromptBottom'", TextView.class);
    target.tvTimeKey = Utils.findRequiredViewAsType(source, R.id.tv_time_key, "field 'tvTimeKey'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    target.llPaySuccessTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_success_time, "field 'llPaySuccessTime'", LinearLayout.class);
    target.tvAddressKey = Utils.findRequiredViewAsType(source, R.id.tv_address_key, "field 'tvAddressKey'", TextView.class);
    target.tvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    target.llPaySuccessAddress = Utils.findRequiredViewAsType(source, R.id.ll_pay_success_address, "field 'llPaySuccessAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_practice, "field 'btnPractice' and method 'onClick'");
    target.btnPractice = Utils.castView(view, R.id.btn_practice, "field 'btnPractice'", Button.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMatchScoreF = Utils.findRequiredViewAsType(source, R.id.tv_match_score_f, "field 'tvMatchScoreF'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    QualificationActivity target = this.target;
    // Fails on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNotPayTip = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.ttbWelcome = null;
    target.imageButton = null;
    target.btnMatchRecord = null;
    target.ivQualifications = null;
    target.tvPromptTop = null;
    target.tvPromptScore = null;
    target.tvMatchScore = null;
    target.llPaySuccessGroup = null;
    target.tvPromptBottom = null;
    target.tvTimeKey = null;
    target.tvTimeValue = null;
    target.llPaySuccessTime = null;
    target.tvAddressKey = null;
    target.tvAddressValue = null;
    target.llPaySuccessAddress = null;
    target.btnPractice = null;
    target.tvMatchScoreF = null;
    target.tvGroup = null;
    target.tvNumber = null;

    // Listeners are removed because each anonymous listener captures target, and leaving them
    // would let the buttons keep the activity reachable.
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
