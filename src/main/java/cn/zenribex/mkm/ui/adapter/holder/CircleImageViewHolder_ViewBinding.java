/*
 * Fills ivCircleImg of a CircleImageViewHolder from R.id.iv_circle_img, throwing if the view is
 * absent or is not an ImageView. unbind sets the field back to null.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleImageViewHolder_ViewBinding implements Unbinder {
  private CircleImageViewHolder target;

  public CircleImageViewHolder_ViewBinding(CircleImageViewHolder target, View source) {
    this.target = target;

    target.ivCircleImg = Utils.findRequiredViewAsType(source, R.id.iv_circle_img, "field 'ivCircleImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleImageViewHolder target = this.target;
    // Only one unbind is allowed per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircleImg = null;
  }
}
