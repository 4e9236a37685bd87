/*
 * Connects the views of the SettingMessage screen to its annotated fields and releases them again.
 * ButterKnife.bind(this) in the activity creates this binding with the window's decor view as the
 * source, and every view is then looked up by id under that root. unbind nulls the same fields.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class SettingMessage_ViewBinding implements Unbinder {
  private SettingMessage target;

  public SettingMessage_ViewBinding(SettingMessage target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingMessage_ViewBinding(SettingMessage target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout and the field declarations must change together.
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
    target.tvNotFaze = Utils.findRequiredViewAsType(source, R.id.tv_not_faze, "field 'tvNotFaze'", TextView.class);
    target.tbVoice = Utils.findRequiredViewAsType(source, R.id.tb_voice, "field 'tbVoice'", ToggleButton.class);
    target.tbShock = Utils.findRequiredViewAsType(source, R.id.tb_shock, "field 'tbShock'", ToggleButton.class);
    target.tbDisturb = Utils.findRequiredViewAsType(source, R.id.tb_disturb, "field 'tbDisturb'", ToggleButton.class);
    target.llDisturbDll = Utils.findRequiredViewAsType(source, R.id.ll_disturb_all, "field 'llDisturbDll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingMessage target = this.target;
    // A second unbind throws instead of passing silently; target is cleared before the fields, so
    // this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileTitle = null;
    target.tvNotFaze = null;
    target.tbVoice = null;
    target.tbShock = null;
    target.tbDisturb = null;
    target.llDisturbDll = null;
  }
}
