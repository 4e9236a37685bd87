/*
 * Binds the collected image on top of the shared collection binding, which runs first through
 * super. Unbind clears the image and then delegates, so the shared fields are nulled too.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CollectImgViewHolder_ViewBinding extends CollectBaseViewHolder_ViewBinding {
  private CollectImgViewHolder target;

  public CollectImgViewHolder_ViewBinding(CollectImgViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;

    super.unbind();
  }
}
