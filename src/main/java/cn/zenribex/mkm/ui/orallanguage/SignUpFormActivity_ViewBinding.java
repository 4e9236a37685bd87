/*
 * Binds and releases SignUpFormActivity's views for ButterKnife: lookups under a root view fill
 * the activity's fields, and unbind sets them back to null, once only.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class SignUpFormActivity_ViewBinding implements Unbinder {
  private SignUpFormActivity target;

  /**
   * Defaults the root to the window's decor view, covering the whole activity layout.
   */
  public SignUpFormActivity_ViewBinding(SignUpFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpFormActivity_ViewBinding(SignUpFormActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is of another type.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etSex'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    SignUpFormActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.imageView3 = null;
    target.etName = null;
    target.etBirthday = null;
    target.etSex = null;
    target.textView = null;
    target.button = null;
  }
}
