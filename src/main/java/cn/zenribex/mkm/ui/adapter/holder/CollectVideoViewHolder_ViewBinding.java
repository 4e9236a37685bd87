/*
 * Binds the video player and its layout after the shared collection binding has run through super,
 * and clears them before the shared unbind.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CollectVideoViewHolder_ViewBinding extends CollectBaseViewHolder_ViewBinding {
  private CollectVideoViewHolder target;

  public CollectVideoViewHolder_ViewBinding(CollectVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The lookup checks the found view against JCVideoPlayerStandard and throws if the layout uses
    // another view type under this id.
    target.jsVideo = Utils.findRequiredViewAsType(source, R.id.js_video, "field 'jsVideo'", JCVideoPlayerStandard.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jsVideo = null;
    target.llVideo = null;

    super.unbind();
  }
}
