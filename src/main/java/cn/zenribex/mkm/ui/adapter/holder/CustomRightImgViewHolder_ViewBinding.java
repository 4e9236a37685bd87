/*
 * Fills a CustomRightImgViewHolder's right-title and right-image fields from a row view, and later
 * clears them. Each binding object serves exactly one holder.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

/**
 * Binds the right title and image; both ids must be in the layout.
 */
public class CustomRightImgViewHolder_ViewBinding implements Unbinder {
  private CustomRightImgViewHolder target;

  public CustomRightImgViewHolder_ViewBinding(CustomRightImgViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomRightImgViewHolder target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightTitle = null;
    target.ivRightImg = null;
  }
}
