/*
 * Looks up each view of a FriendCircleImage screen by id under a root view, casts it, and stores
 * it in the matching field of the target; unbind() later clears those fields. Each lookup goes
 * through ButterKnife's required-view helpers, which throw if an id is absent or the view has the
 * wrong type, so the target's layout must already be inflated when a binding is built. After
 * unbind() the binding holds no target, and a second call throws.
 */
package cn.zenribex.mkm.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class FriendCircleImage_ViewBinding implements Unbinder {
  private FriendCircleImage target;

  /**
   * Uses the window's decor view as the search root, so the activity must have called
   * setContentView before this constructor runs.
   */
  public FriendCircleImage_ViewBinding(FriendCircleImage target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendCircleImage_ViewBinding(FriendCircleImage target, View source) {
    this.target = target;

    // Fields are filled in this order, and the first missing id aborts the constructor, leaving
    // later fields unset.
    target.rgShowType = Utils.findRequiredViewAsType(source, R.id.rg_show_type, "field 'rgShowType'", RadioGroup.class);
    target.ivWebLogo = Utils.findRequiredViewAsType(source, R.id.iv_web_logo, "field 'ivWebLogo'", ImageView.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.llShowType = Utils.findRequiredViewAsType(source, R.id.ll_show_type, "field 'llShowType'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.llUserAddress = Utils.findRequiredViewAsType(source, R.id.ll_user_address, "field 'llUserAddress'", LinearLayout.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.ivUserAddress = Utils.findRequiredViewAsType(source, R.id.iv_user_address, "field 'ivUserAddress'", ImageView.class);
    target.ttbCircle = Utils.findRequiredViewAsType(source, R.id.ttb_circle, "field 'ttbCircle'", TemplateTitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendCircleImage target = this.target;
    // Guards against a double unbind; the null target is the only marker that bindings were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so the binding holds nothing
    // once this method returns.
    this.target = null;

    target.rgShowType = null;
    target.ivWebLogo = null;
    target.tvWebTitle = null;
    target.llWeb = null;
    target.llShowType = null;
    target.v_line = null;
    target.llUserAddress = null;
    target.tvUserAddress = null;
    target.ivUserAddress = null;
    target.ttbCircle = null;
    target.etTitle = null;
    target.rvImage = null;
  }
}
