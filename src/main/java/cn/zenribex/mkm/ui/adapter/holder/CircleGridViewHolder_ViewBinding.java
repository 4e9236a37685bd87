/*
 * Extends the base binding with rvCircleImg. The base constructor binds the shared fields first,
 * and then this constructor binds its own field.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleGridViewHolder_ViewBinding extends CircleBaseViewHolder_ViewBinding {
  /**
   * This level keeps its own target reference, so its spent check does not depend on the base
   * class's field.
   */
  private CircleGridViewHolder target;

  public CircleGridViewHolder_ViewBinding(CircleGridViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.rvCircleImg = Utils.findRequiredViewAsType(source, R.id.rv_circle_img, "field 'rvCircleImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCircleImg = null;

    // Base fields are cleared last. A repeat call throws above, before it reaches super.
    super.unbind();
  }
}
