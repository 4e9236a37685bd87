/*
 * Binds SingleSelectViewHolder's one value text by id and unbinds it once; the first unbind clears
 * target, so a second throws IllegalStateException.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class SingleSelectViewHolder_ViewBinding implements Unbinder {
  private SingleSelectViewHolder target;

  public SingleSelectViewHolder_ViewBinding(SingleSelectViewHolder target, View source) {
    this.target = target;

    // A missing tv_value or a non-TextView there makes this throw, naming 'tvValue'.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
  }
}
