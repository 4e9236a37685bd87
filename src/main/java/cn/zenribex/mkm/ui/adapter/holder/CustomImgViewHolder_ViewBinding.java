/*
 * Assigns the single ImageView of a CustomImgViewHolder from the item view and clears it on
 * unbind. The lookup throws if the id is absent, and a second unbind throws as well.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CustomImgViewHolder_ViewBinding implements Unbinder {
  private CustomImgViewHolder target;

  public CustomImgViewHolder_ViewBinding(CustomImgViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
