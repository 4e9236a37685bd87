/*
 * Binds the one TextView field tvArea of an AreaViewHolder by looking up R.id.tv_area in the
 * source view. unbind clears that field and can run only once for each binding.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class AreaViewHolder_ViewBinding implements Unbinder {
  private AreaViewHolder target;

  public AreaViewHolder_ViewBinding(AreaViewHolder target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
  }
}
