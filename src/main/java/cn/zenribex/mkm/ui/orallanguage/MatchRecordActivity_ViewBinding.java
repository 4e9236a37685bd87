/*
 * Binds the views of a match-record screen to fields of a MatchRecordActivity and sends clicks on
 * eight of those views to the activity's single onClick method. The constructor looks up every
 * view by resource id under the given root view, and Utils fails with the quoted description when
 * a view is missing or has the wrong type. It also keeps its own reference to each of the eight
 * clickable views. unbind must then be called once: it nulls every bound field on the activity,
 * detaches the eight click listeners and drops the target, so a second call throws.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class MatchRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which then marks the binding as
   * already cleared.
   */
  private MatchRecordActivity target;

  /**
   * The eight clickable views are kept here apart from the activity's typed fields, because unbind
   * clears those fields first and still needs these references to remove the listeners.
   */
  private View tvPreliminariesView;
  private View tvSemifinalView;
  private View tvFinalsView;
  private View btnPreliminariesShareView;
  private View btnPreliminariesTuckerView;
  private View btnQualificationsShareView;
  private View btnPracticeView;
  private View btnTrophyShareView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public MatchRecordActivity_ViewBinding(MatchRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; each description string only goes into the error
   * raised when that view is absent or has the wrong type.
   */
  public MatchRecordActivity_ViewBinding(final MatchRecordActivity target, View source) {
    this.target = target;

    View view;
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    // Clickable views take two steps, a find and then a cast, because the same view is needed both
    // as the typed field and as a plain View to attach the listener to; the description names the
    // field and the method so a failure says why it was required.
    view = Utils.findRequiredView(source, R.id.tv_preliminaries, "field 'tvPreliminaries' and method 'onClick'");
    target.tvPreliminaries = Utils.castView(view, R.id.tv_preliminaries, "field 'tvPreliminaries'", TextView.class);
    tvPreliminariesView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick with the clicked view, so onClick has
        // to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_semifinal, "field 'tvSemifinal' and method 'onClick'");
    target.tvSemifinal = Utils.castView(view, R.id.tv_semifinal, "field 'tvSemifinal'", TextView.class);
    tvSemifinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finals, "field 'tvFinals' and method 'onClick'");
    target.tvFinals = Utils.castView(view, R.id.tv_finals, "field 'tvFinals'", TextView.class);
    tvFinalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call and are stored only on the
    // activity.
    target.llRecordType = Utils.findRequiredViewAsType(source, R.id.ll_record_type, "field 'llRecordType'", LinearLayout.class);
    target.ivScoreBg = Utils.findRequiredViewAsType(source, R.id.iv_score_bg, "field 'ivScoreBg'", ImageView.class);
    target.textView53 = Utils.findRequiredViewAsType(source, R.id.textView53, "field 'textView53'", TextView.class);
    target.tvPreliminariesScore = Utils.findRequiredViewAsType(source, R.id.tv_preliminaries_score, "field 'tvPreliminariesScore'", TextView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    target.tvPreliminariesScore1 = Utils.findRequiredViewAsType(source, R.id.tv_preliminaries_score1, "field 'tvPreliminariesScore1'", TextView.class);
    target.tvPreliminariesScore2 = Utils.findRequiredViewAsType(source, R.id.tv_preliminaries_score2, "field 'tvPreliminariesScore2'", TextView.class);
    target.tvPreliminariesScore3 = Utils.findRequiredViewAsType(source, R.id.tv_preliminaries_score3, "field 'tvPreliminariesScore3'", TextView.class);
    target.llPreliminariesScore = Utils.findRequiredViewAsType(source, R.id.ll_preliminaries_score, "field 'llPreliminariesScore'", LinearLayout.class);
    target.guideline12 = Utils.findRequiredViewAsType(source, R.id.guideline12, "field 'guideline12'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_preliminaries_share, "field 'btnPreliminariesShare' and method 'onClick'");
    target.btnPreliminariesShare = Utils.castView(view, R.id.btn_preliminaries_share, "field 'btnPreliminariesShare'", Button.class);
    btnPreliminariesShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preliminaries_tucker, "field 'btnPreliminariesTucker' and method 'onClick'");
    target.btnPreliminariesTucker = Utils.castView(view, R.id.btn_preliminaries_tucker, "field 'btnPreliminariesTucker'", Button.class);
    btnPreliminariesTuckerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivQualifications = Utils.findRequiredViewAsType(source, R.id.iv_qualifications, "field 'ivQualifications'", ImageView.class);
    target.tvPromptTop = Utils.findRequiredViewAsType(source, R.id.tv_prompt_top, "field 'tvPromptTop'", TextView.class);
    target.tvPromptScore = Utils.findRequiredViewAsType(source, R.id.tv_prompt_score, "field 'tvPromptScore'", TextView.class);
    target.tvMatchScore = Utils.findRequiredViewAsType(source, R.id.tv_match_score, "field 'tvMatchScore'", TextView.class);
    target.tvPromptBottom = Utils.findRequiredViewAsType(source, R.id.tv_prompt_bottom, "field 'tvPromptBottom'", TextView.class);
    target.guideline13 = Utils.findRequiredViewAsType(source, R.id.guideline13, "field 'guideline13'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_qualifications_share, "field 'btnQualificationsShare' and method 'onClick'");
    target.btnQualificationsShare = Utils.castView(view, R.id.btn_qualifications_share, "field 'btnQualificationsShare'", Button.class);
    btnQualificationsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_practice, "field 'btnPractice' and method 'onClick'");
    target.btnPractice = Utils.castView(view, R.id.btn_practice, "field 'btnPractice'", Button.class);
    btnPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.tvFinalsPrompt = Utils.findRequiredViewAsType(source, R.id.tv_finals_prompt, "field 'tvFinalsPrompt'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_trophy_share, "field 'btnTrophyShare' and method 'onClick'");
    target.btnTrophyShare = Utils.castView(view, R.id.btn_trophy_share, "field 'btnTrophyShare'", Button.class);
    btnTrophyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names are used as they appear on the activity, including this underscored one, because
    // the assignment must match the activity's declared field.
    target.tv_final_score = Utils.findRequiredViewAsType(source, R.id.tv_final_score, "field 'tv_final_score'", TextView.class);
    target.clFinalScore = Utils.findRequiredViewAsType(source, R.id.cl_final_score, "field 'clFinalScore'", ConstraintLayout.class);
    target.clScore = Utils.findRequiredViewAsType(source, R.id.cl_score, "field 'clScore'", ConstraintLayout.class);
    target.clQualification = Utils.findRequiredViewAsType(source, R.id.cl_qualification, "field 'clQualification'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so its fields can still be cleared after this.target is
    // nulled.
    MatchRecordActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding the view hierarchy after unbinding.
    target.ttbWelcome = null;
    target.tvPreliminaries = null;
    target.tvSemifinal = null;
    target.tvFinals = null;
    target.llRecordType = null;
    target.ivScoreBg = null;
    target.textView53 = null;
    target.tvPreliminariesScore = null;
    target.llCount = null;
    target.tvPreliminariesScore1 = null;
    target.tvPreliminariesScore2 = null;
    target.tvPreliminariesScore3 = null;
    target.llPreliminariesScore = null;
    target.guideline12 = null;
    target.btnPreliminariesShare = null;
    target.btnPreliminariesTucker = null;
    target.ivQualifications = null;
    target.tvPromptTop = null;
    target.tvPromptScore = null;
    target.tvMatchScore = null;
    target.tvPromptBottom = null;
    target.guideline13 = null;
    target.btnQualificationsShare = null;
    target.btnPractice = null;
    target.imageView11 = null;
    target.tvFinalsPrompt = null;
    target.tvRanking = null;
    target.btnTrophyShare = null;
    target.tv_final_score = null;
    target.clFinalScore = null;
    target.clScore = null;
    target.clQualification = null;

    // Removing each listener drops the anonymous listener, which captured the target, so the views
    // no longer point back to the activity; the kept reference is nulled afterwards.
    tvPreliminariesView.setOnClickListener(null);
    tvPreliminariesView = null;
    tvSemifinalView.setOnClickListener(null);
    tvSemifinalView = null;
    tvFinalsView.setOnClickListener(null);
    tvFinalsView = null;
    btnPreliminariesShareView.setOnClickListener(null);
    btnPreliminariesShareView = null;
    btnPreliminariesTuckerView.setOnClickListener(null);
    btnPreliminariesTuckerView = null;
    btnQualificationsShareView.setOnClickListener(null);
    btnQualificationsShareView = null;
    btnPracticeView.setOnClickListener(null);
    btnPracticeView = null;
    btnTrophyShareView.setOnClickListener(null);
    btnTrophyShareView = null;
  }
}
