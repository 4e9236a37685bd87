/*
 * Fills the ivGirdImg field of a CircleGridImgViewHolder from R.id.iv_gird_img. The lookup throws
 * if the view is missing or is not an ImageView, and unbind sets the field back to null.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleGridImgViewHolder_ViewBinding implements Unbinder {
  private CircleGridImgViewHolder target;

  public CircleGridImgViewHolder_ViewBinding(CircleGridImgViewHolder target, View source) {
    this.target = target;

    target.ivGirdImg = Utils.findRequiredViewAsType(source, R.id.iv_gird_img, "field 'ivGirdImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleGridImgViewHolder target = this.target;
    // unbind works once per binding, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGirdImg = null;
  }
}
