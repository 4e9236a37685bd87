/*
 * Connects the annotated fields of PersonalAuthDetail to the views of its layout, and sets them
 * back to null on unbind.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class PersonalAuthDetail_ViewBinding implements Unbinder {
  private PersonalAuthDetail target;

  public PersonalAuthDetail_ViewBinding(PersonalAuthDetail target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAuthDetail_ViewBinding(PersonalAuthDetail target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or if the view is not of the
    // requested type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.tvAuthType = Utils.findRequiredViewAsType(source, R.id.tv_auth_type, "field 'tvAuthType'", TextView.class);
    target.tvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'tvTrueName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_No, "field 'tvCardNo'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalAuthDetail target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAuthType = null;
    target.tvTrueName = null;
    target.tvCardNo = null;
  }
}
