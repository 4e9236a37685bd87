/*
 * Binds and releases the single image view of the head row holder: the constructor finds iv_head
 * in the inflated row and stores it on the holder, and unbind clears it.
 */
package cn.zenribex.mkm.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class OlHeadAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private OlHeadAdapter.HeadViewHolder target;

  @UiThread
  public OlHeadAdapter$HeadViewHolder_ViewBinding(OlHeadAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
  }

  /**
   * Runs once per binding: a second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OlHeadAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
  }
}
