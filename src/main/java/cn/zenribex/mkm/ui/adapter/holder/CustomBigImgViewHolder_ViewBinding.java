/*
 * Stores the large image and title views on a CustomBigImgViewHolder, failing at construction if
 * either id is missing, and nulls them on unbind.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CustomBigImgViewHolder_ViewBinding implements Unbinder {
  private CustomBigImgViewHolder target;

  public CustomBigImgViewHolder_ViewBinding(CustomBigImgViewHolder target, View source) {
    this.target = target;

    target.ivBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBigImg'", ImageView.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomBigImgViewHolder target = this.target;
    // Unbind can run only once; target is nulled first, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigImg = null;
    target.tvBigTitle = null;
  }
}
