/*
 * Binds the thumbnail and player icon after the base binding has run through super. On unbind it
 * nulls them before passing to the base unbind, so each level clears only its own fields.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleVideoViewHolder_ViewBinding extends CircleBaseViewHolder_ViewBinding {
  private CircleVideoViewHolder target;

  public CircleVideoViewHolder_ViewBinding(CircleVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the item view or the view there is not an
    // ImageView.
    target.iv_video_thumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'iv_video_thumb'", ImageView.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'iv_player'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video_thumb = null;
    target.iv_player = null;

    super.unbind();
  }
}
