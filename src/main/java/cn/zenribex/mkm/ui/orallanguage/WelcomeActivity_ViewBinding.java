/*
 * Connects WelcomeActivity's views to its fields and to its click handling through ButterKnife's
 * Unbinder contract. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each required view, casts the six buttons to ImageButton and
 * gives each a debouncing click listener that forwards to onViewClicked. Each button view is also
 * kept in a private field so unbind can later strip its listener after the activity's view fields
 * are nulled. Construction must come before unbind, and unbind may run only once.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

/**
 * Binds WelcomeActivity's title bar and its six stage buttons; every button calls onViewClicked,
 * which tells them apart by view id.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; once it is null the bindings count as cleared and a second unbind
   * throws.
   */
  private WelcomeActivity target;

  /**
   * These raw button views are kept only so unbind can detach their click listeners, while the
   * activity fields hold the cast ImageButton references.
   */
  private View ivSignUpView;
  private View ivPracticeView;
  private View ivPreliminariesView;
  private View ivSemifinalView;
  private View ibMarkScoreView;
  private View ibMarkScoreFinalView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view is the search root, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The title bar gets no listener, so unlike the buttons it needs no extra view field here.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", TemplateTitleBar.class);
    // The description string appears only in the exception message when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.iv_sign_up, "field 'ivSignUp' and method 'onViewClicked'");
    target.ivSignUp = Utils.castView(view, R.id.iv_sign_up, "field 'ivSignUp'", ImageButton.class);
    ivSignUpView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons share this handler, and the clicked view is passed on so onViewClicked
        // can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_practice, "field 'ivPractice' and method 'onViewClicked'");
    target.ivPractice = Utils.castView(view, R.id.iv_practice, "field 'ivPractice'", ImageButton.class);
    ivPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preliminaries, "field 'ivPreliminaries' and method 'onViewClicked'");
    target.ivPreliminaries = Utils.castView(view, R.id.iv_preliminaries, "field 'ivPreliminaries'", ImageButton.class);
    ivPreliminariesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_semifinal, "field 'ivSemifinal' and method 'onViewClicked'");
    target.ivSemifinal = Utils.castView(view, R.id.iv_semifinal, "field 'ivSemifinal'", ImageButton.class);
    ivSemifinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_mark_score, "field 'ibMarkScore' and method 'onViewClicked'");
    target.ibMarkScore = Utils.castView(view, R.id.ib_mark_score, "field 'ibMarkScore'", ImageButton.class);
    ibMarkScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_mark_score_final, "field 'ibMarkScoreFinal' and method 'onViewClicked'");
    target.ibMarkScoreFinal = Utils.castView(view, R.id.ib_mark_score_final, "field 'ibMarkScoreFinal'", ImageButton.class);
    ibMarkScoreFinalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // The first call nulls target, so any later call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.ivSignUp = null;
    target.ivPractice = null;
    target.ivPreliminaries = null;
    target.ivSemifinal = null;
    target.ibMarkScore = null;
    target.ibMarkScoreFinal = null;

    // Listeners are removed through the stored views, because the activity's fields were nulled
    // just above.
    ivSignUpView.setOnClickListener(null);
    ivSignUpView = null;
    ivPracticeView.setOnClickListener(null);
    ivPracticeView = null;
    ivPreliminariesView.setOnClickListener(null);
    ivPreliminariesView = null;
    ivSemifinalView.setOnClickListener(null);
    ivSemifinalView = null;
    ibMarkScoreView.setOnClickListener(null);
    ibMarkScoreView = null;
    ibMarkScoreFinalView.setOnClickListener(null);
    ibMarkScoreFinalView = null;
  }
}
