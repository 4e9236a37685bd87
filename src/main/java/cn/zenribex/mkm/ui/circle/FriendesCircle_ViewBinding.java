/*
 * Binds the four views of the FriendesCircle screen (list, title bar, pull-to-refresh frame and
 * container layout) onto the target's fields by id, and clears them in unbind(). Every lookup is
 * required, so a missing id or a wrong type throws while binding.
 */
package cn.zenribex.mkm.ui.circle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FriendesCircle_ViewBinding implements Unbinder {
  private FriendesCircle target;

  public FriendesCircle_ViewBinding(FriendesCircle target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FriendesCircle_ViewBinding(FriendesCircle target, View source) {
    this.target = target;

    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
    target.ttbCircle = Utils.findRequiredViewAsType(source, R.id.ttb_circle, "field 'ttbCircle'", TemplateTitleBar.class);
    target.m_ptrframe = Utils.findRequiredViewAsType(source, R.id.m_ptrframe, "field 'mPtrframe'", PtrClassicFrameLayout.class);
    target.llFriendCircle = Utils.findRequiredViewAsType(source, R.id.ll_friend_circle, "field 'llFriendCircle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FriendesCircle target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCircle = null;
    target.ttbCircle = null;
    target.m_ptrframe = null;
    target.llFriendCircle = null;
  }
}
