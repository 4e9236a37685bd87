/*
 * Fills the four view fields of an AlbumVideoViewHolder from its item view and sets them back to
 * null on unbind. ButterKnife.bind finds this class from the holder's class name and calls this
 * constructor; a lookup throws if its id is missing or the view has another type, naming the field
 * in the error.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class AlbumVideoViewHolder_ViewBinding implements Unbinder {
  private AlbumVideoViewHolder target;

  public AlbumVideoViewHolder_ViewBinding(AlbumVideoViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.iv_video_thumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'iv_video_thumb'", ImageView.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'iv_player'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumVideoViewHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.iv_video_thumb = null;
    target.iv_player = null;
    target.tvTitle = null;
  }
}
