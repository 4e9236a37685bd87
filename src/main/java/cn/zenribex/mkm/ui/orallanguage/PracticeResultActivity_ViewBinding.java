/*
 * Looks up each of the thirteen views that PracticeResultActivity declares in the given view tree
 * and stores them in that activity's fields. It also routes clicks on the share, again and record
 * buttons to the activity's onViewClicked method. The constructor does every lookup at once, so
 * the layout must already be inflated into source. unbind reverses this work by clearing every
 * field and detaching the three click listeners it kept references to, and it may run only once
 * per binding.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class PracticeResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PracticeResultActivity target;

  /**
   * Held only so unbind can remove the share button's click listener. The next two view fields do
   * the same for the again and record buttons.
   */
  private View view2131296638;

  private View view2131296518;

  private View view2131296605;

  /**
   * Uses the window's decor view as the search root, so any view id in the activity's content can
   * be found; setContentView must have run before this.
   */
  public PracticeResultActivity_ViewBinding(PracticeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeResultActivity_ViewBinding(final PracticeResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException carrying the quoted field description
    // when the id is absent from source, rather than leaving the field null.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    target.tvPracticeResult = Utils.findRequiredViewAsType(source, R.id.tv_practice_result, "field 'tvPracticeResult'", TextView.class);
    target.textView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'textView27'", TextView.class);
    // Click targets are found untyped first so the same view can be cast into the field and also
    // given a listener; castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view2131296638 = view;
    // The debouncing listener drops further clicks until a re-enable task posted to the main
    // thread runs, so a quick double tap reaches onViewClicked once. All three buttons share that
    // handler, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", Button.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.textView54 = Utils.findRequiredViewAsType(source, R.id.textView54, "field 'textView54'", TextView.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.tv_over_other = Utils.findRequiredViewAsType(source, R.id.tv_over_other, "field 'tv_over_other'", TextView.class);
  }

  @Override
  public void unbind() {
    PracticeResultActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.imageView2 = null;
    target.textView25 = null;
    target.tvPracticeResult = null;
    target.textView27 = null;
    target.btnShare = null;
    target.btnAgain = null;
    target.btnRecord = null;
    target.llButtons = null;
    target.rvRecommend = null;
    target.textView54 = null;
    target.progressBar3 = null;
    target.tv_over_other = null;

    // Listeners are detached because each anonymous listener captures target, and leaving them
    // would let the buttons keep the activity reachable.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
