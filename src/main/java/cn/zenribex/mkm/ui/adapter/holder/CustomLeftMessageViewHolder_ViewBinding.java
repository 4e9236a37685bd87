/*
 * Assigns the four views of a left-side message row to a CustomLeftMessageViewHolder and clears
 * all four on unbind. Unlike the collection bindings, it has no superclass binding to call.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CustomLeftMessageViewHolder_ViewBinding implements Unbinder {
  private CustomLeftMessageViewHolder target;

  public CustomLeftMessageViewHolder_ViewBinding(CustomLeftMessageViewHolder target, View source) {
    this.target = target;

    target.leftAvatar = Utils.findRequiredViewAsType(source, R.id.leftAvatar, "field 'leftAvatar'", ImageView.class);
    target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
    // Both containers are checked as RelativeLayout, so changing either one in the layout to
    // another container type fails when the holder is created.
    target.leftMessage = Utils.findRequiredViewAsType(source, R.id.leftMessage, "field 'leftMessage'", RelativeLayout.class);
    target.leftPanel = Utils.findRequiredViewAsType(source, R.id.leftPanel, "field 'leftPanel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomLeftMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftAvatar = null;
    target.sender = null;
    target.leftMessage = null;
    target.leftPanel = null;
  }
}
