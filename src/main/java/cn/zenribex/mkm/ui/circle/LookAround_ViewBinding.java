/*
 * Looks up the four views LookAround marks with @BindView by id and writes them into its
 * package-visible fields. unbind sets those fields back to null and can run only once per binder.
 */
package cn.zenribex.mkm.ui.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LookAround_ViewBinding implements Unbinder {
  private LookAround target;

  public LookAround_ViewBinding(LookAround target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LookAround_ViewBinding(LookAround target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type. The
    // quoted field name is used in that error.
    target.ttbLookAround = Utils.findRequiredViewAsType(source, R.id.ttb_look_around, "field 'ttbLookAround'", TemplateTitleBar.class);
    target.rvLookAround = Utils.findRequiredViewAsType(source, R.id.rv_look_around, "field 'rvLookAround'", RecyclerView.class);
    target.mPtrframe = Utils.findRequiredViewAsType(source, R.id.m_ptrframe, "field 'mPtrframe'", PtrClassicFrameLayout.class);
    target.tv_change_list = Utils.findRequiredViewAsType(source, R.id.tv_change_list, "field 'tv_change_list'", TextView.class);
  }

  @Override
  public void unbind() {
    LookAround target = this.target;
    // target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbLookAround = null;
    target.rvLookAround = null;
    target.mPtrframe = null;
    target.tv_change_list = null;
  }
}
