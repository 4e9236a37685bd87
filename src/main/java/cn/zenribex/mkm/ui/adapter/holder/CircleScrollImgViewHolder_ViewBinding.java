/*
 * Looks up the image and the selection layout in the item view and stores them on a
 * CircleScrollImgViewHolder. On unbind it clears those fields again, so the holder drops its view
 * references.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleScrollImgViewHolder_ViewBinding implements Unbinder {
  private CircleScrollImgViewHolder target;

  public CircleScrollImgViewHolder_ViewBinding(CircleScrollImgViewHolder target, View source) {
    this.target = target;

    target.ivScrollImg = Utils.findRequiredViewAsType(source, R.id.iv_scroll_img, "field 'ivScrollImg'", ImageView.class);
    target.ll_selected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'll_selected'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleScrollImgViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScrollImg = null;
    target.ll_selected = null;
  }
}
