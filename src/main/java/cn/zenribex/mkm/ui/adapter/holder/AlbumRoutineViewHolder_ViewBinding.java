/*
 * Fills the three view fields of an AlbumRoutineViewHolder from its item view and sets them back
 * to null on unbind. ButterKnife.bind finds this class from the holder's class name; a lookup
 * throws if its id is missing or the view has another type.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class AlbumRoutineViewHolder_ViewBinding implements Unbinder {
  private AlbumRoutineViewHolder target;

  public AlbumRoutineViewHolder_ViewBinding(AlbumRoutineViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumRoutineViewHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivImg = null;
    target.tvTitle = null;
  }
}
