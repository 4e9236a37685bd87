/*
 * Looks up the left title and left image in the item view for a CustomLeftImgViewHolder, and
 * releases both references when unbind is called.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CustomLeftImgViewHolder_ViewBinding implements Unbinder {
  private CustomLeftImgViewHolder target;

  public CustomLeftImgViewHolder_ViewBinding(CustomLeftImgViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, at the moment the holder is built
    // rather than later when it is bound.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomLeftImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTitle = null;
    target.ivLeftImg = null;
  }
}
