/*
 * Connects the views of the SettingPrivacy screen to its annotated fields and releases them again.
 * ButterKnife.bind(this) in the activity creates this binding with the window's decor view as the
 * source, and every field is then looked up by id under that root. unbind sets each one back to
 * null.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class SettingPrivacy_ViewBinding implements Unbinder {
  private SettingPrivacy target;

  public SettingPrivacy_ViewBinding(SettingPrivacy target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPrivacy_ViewBinding(SettingPrivacy target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so this list has to match the layout and the @BindView fields.
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
    target.tbVerification = Utils.findRequiredViewAsType(source, R.id.tb_verification, "field 'tbVerification'", ToggleButton.class);
    target.tbPhoneSearch = Utils.findRequiredViewAsType(source, R.id.tb_phone_search, "field 'tbPhoneSearch'", ToggleButton.class);
    target.tbUsernameSearch = Utils.findRequiredViewAsType(source, R.id.tb_username_search, "field 'tbUsernameSearch'", ToggleButton.class);
    target.tvBlackList = Utils.findRequiredViewAsType(source, R.id.tv_black_list, "field 'tvBlackList'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPrivacy target = this.target;
    // A second unbind throws; target is cleared first so that any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileTitle = null;
    target.tbVerification = null;
    target.tbPhoneSearch = null;
    target.tbUsernameSearch = null;
    target.tvBlackList = null;
  }
}
