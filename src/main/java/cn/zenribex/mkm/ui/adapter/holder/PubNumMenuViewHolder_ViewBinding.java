/*
 * Fills and clears the two view fields of PubNumMenuViewHolder: the constructor looks each one up
 * by id in the row view, and unbind nulls them.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class PubNumMenuViewHolder_ViewBinding implements Unbinder {
  private PubNumMenuViewHolder target;

  public PubNumMenuViewHolder_ViewBinding(PubNumMenuViewHolder target, View source) {
    this.target = target;

    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
  }

  @Override
  public void unbind() {
    PubNumMenuViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenu = null;
    target.line = null;
  }
}
