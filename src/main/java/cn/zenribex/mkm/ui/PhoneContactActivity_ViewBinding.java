/*
 * Links PhoneContactActivity's four view fields to their views by id and sets them to null again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType uses the description string to name the field when a view is missing or
 * has the wrong type.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.LetterIndex;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class PhoneContactActivity_ViewBinding implements Unbinder {
  private PhoneContactActivity target;

  public PhoneContactActivity_ViewBinding(PhoneContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneContactActivity_ViewBinding(PhoneContactActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.rvPhoneContact = Utils.findRequiredViewAsType(source, R.id.rv_phone_contact, "field 'rvPhoneContact'", RecyclerView.class);
    target.letterIndexMain = Utils.findRequiredViewAsType(source, R.id.letterIndex_main, "field 'letterIndexMain'", LetterIndex.class);
    target.rvContactMain = Utils.findRequiredViewAsType(source, R.id.rv_contact_main, "field 'rvContactMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhoneContactActivity target = this.target;
    // Only one unbind is allowed, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvPhoneContact = null;
    target.letterIndexMain = null;
    target.rvContactMain = null;
  }
}
