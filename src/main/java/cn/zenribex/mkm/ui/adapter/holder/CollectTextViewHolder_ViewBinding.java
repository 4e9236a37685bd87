/*
 * Adds the content TextView to the shared collection binding run by super. On unbind it clears
 * that view before the shared unbind, and a second unbind throws at this class's own check.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CollectTextViewHolder_ViewBinding extends CollectBaseViewHolder_ViewBinding {
  private CollectTextViewHolder target;

  public CollectTextViewHolder_ViewBinding(CollectTextViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    super.unbind();
  }
}
