/*
 * Fills the view fields of an AlbumImg2ViewHolder from its item view and clears them again on
 * unbind. ButterKnife.bind finds this class from the holder's class name and calls this
 * constructor. Each lookup throws if the id is missing or the view has another type, and the
 * quoted field name goes into that error message.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class AlbumImg2ViewHolder_ViewBinding implements Unbinder {
  private AlbumImg2ViewHolder target;

  public AlbumImg2ViewHolder_ViewBinding(AlbumImg2ViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", ImageView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumImg2ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.llImg = null;
    target.tvTitle = null;
  }
}
