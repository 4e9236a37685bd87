/*
 * Extends the base binding with ivBigImg. super binds the shared fields first and then this class
 * binds its own. unbind clears ivBigImg and then calls the base unbind.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleRoutineViewHolder_ViewBinding extends CircleBaseViewHolder_ViewBinding {
  private CircleRoutineViewHolder target;

  public CircleRoutineViewHolder_ViewBinding(CircleRoutineViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBigImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleRoutineViewHolder target = this.target;
    // A repeat call throws here, before it touches the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigImg = null;

    super.unbind();
  }
}
