/*
 * Connects a MatchResultActivity to its layout. The constructor looks up seven display views and
 * one button by resource id and stores each in the activity's fields. It also routes the button's
 * clicks to the activity's onViewClicked. unbind reverses this by clearing those fields and
 * detaching the listener, and it may run only once per binding.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class MatchResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call and throws
   * instead of clearing twice.
   */
  private MatchResultActivity target;

  private View button5;

  public MatchResultActivity_ViewBinding(MatchResultActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's already-set
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MatchResultActivity_ViewBinding(final MatchResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMatchResult = Utils.findRequiredViewAsType(source, R.id.tv_match_result, "field 'tvMatchResult'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    // The button is fetched as a plain View first so that one reference can be kept in this
    // binding for listener removal and then cast for the activity's typed field.
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onViewClicked'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MatchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvMatchResult = null;
    target.tvPrompt = null;
    target.ttbWelcome = null;
    target.vBg = null;
    target.imageView8 = null;
    target.imageView11 = null;
    target.button5 = null;

    // The listener is removed through the binding's own reference because the activity's field was
    // nulled just above.
    button5.setOnClickListener(null);
    button5 = null;
  }
}
