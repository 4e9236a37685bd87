/*
 * Extends the base holder binding. The base part binds first through super, then this part adds
 * the large image and the image RecyclerView. Unbind clears these two fields before handing off to
 * the base unbind.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleScrollViewHolder_ViewBinding extends CircleBaseViewHolder_ViewBinding {
  private CircleScrollViewHolder target;

  public CircleScrollViewHolder_ViewBinding(CircleScrollViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBigImg'", ImageView.class);
    target.rvCircleImg = Utils.findRequiredViewAsType(source, R.id.rv_circle_img, "field 'rvCircleImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleScrollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigImg = null;
    target.rvCircleImg = null;

    // The base fields are cleared last, and only after this class's own target check has passed.
    super.unbind();
  }
}
