/*
 * ButterKnife binder for SettingCurrency: it assigns the title bar and two text views and sends
 * clicks on both text views to the activity's onClick, which tells them apart by view id. It keeps
 * its own references to the two clickable views so that unbind can remove their listeners after
 * clearing the activity's fields.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class SettingCurrency_ViewBinding implements Unbinder {
  private SettingCurrency target;

  private View tvLanguageView;
  private View tvTextSizeView;

  public SettingCurrency_ViewBinding(SettingCurrency target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingCurrency_ViewBinding(final SettingCurrency target, View source) {
    this.target = target;

    View view;
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onClick'");
    target.tvLanguage = Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    tvLanguageView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's frame has
    // passed, so a fast double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text_size, "field 'tvTextSize' and method 'onClick'");
    target.tvTextSize = Utils.castView(view, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    tvTextSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCurrency target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileTitle = null;
    target.tvLanguage = null;
    target.tvTextSize = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    tvLanguageView.setOnClickListener(null);
    tvLanguageView = null;
    tvTextSizeView.setOnClickListener(null);
    tvTextSizeView = null;
  }
}
