/*
 * Binds SpaceNewsImgDownViewHolder's image and three text fields from the row view, and unbind
 * nulls all four after clearing its holder reference.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class SpaceNewsImgDownViewHolder_ViewBinding implements Unbinder {
  private SpaceNewsImgDownViewHolder target;

  public SpaceNewsImgDownViewHolder_ViewBinding(SpaceNewsImgDownViewHolder target, View source) {
    this.target = target;

    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvDianzanCunt = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_cunt, "field 'tvDianzanCunt'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ivOne is the only ImageView here; each lookup casts to its field's class, so a TextView at
    // iv_one would throw IllegalStateException.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpaceNewsImgDownViewHolder target = this.target;
    // Throws if unbind already ran, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvDianzanCunt = null;
    target.tvTime = null;
    target.ivOne = null;
  }
}
