/*
 * Wires MineAbout's views and click handlers. The constructor looks up each view by id under the
 * given root, assigns the activity's fields, and attaches listeners that forward to
 * MineAbout.onClick. unbind reverses this and may run only once.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class MineAbout_ViewBinding implements Unbinder {
  private MineAbout target;

  private View funIntroClickView;
  private View sysMessageClickView;
  private View updateClickView;

  /**
   * The window's decor view is the search root, so the activity's content view must already be
   * set.
   */
  public MineAbout_ViewBinding(MineAbout target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAbout_ViewBinding(final MineAbout target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the description string, when the id is missing from the
    // layout.
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fun_intro, "field 'tvFunIntro' and method 'onClick'");
    target.tvFunIntro = Utils.castView(view, R.id.tv_fun_intro, "field 'tvFunIntro'", TextView.class);
    funIntroClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is reset, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sys_message, "field 'tvSysMessage' and method 'onClick'");
    target.tvSysMessage = Utils.castView(view, R.id.tv_sys_message, "field 'tvSysMessage'", TextView.class);
    sysMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivUpdateBadge = Utils.findRequiredView(source, R.id.iv_update_badge, "field 'ivUpdateBadge'");
    // tv_update has no field; only its view is kept, in updateClickView, so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineAbout target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileTitle = null;
    target.tvVersion = null;
    target.tvFunIntro = null;
    target.tvSysMessage = null;
    target.ivUpdateBadge = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    funIntroClickView.setOnClickListener(null);
    funIntroClickView = null;
    sysMessageClickView.setOnClickListener(null);
    sysMessageClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
  }
}
