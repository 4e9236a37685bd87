/*
 * Looks up the five views of a Group2QR activity by resource id and stores them in its fields.
 * unbind sets them back to null and may run only once. No listeners are attached here, so unbind
 * only clears fields.
 */
package cn.zenribex.mkm.ui.im.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class Group2QR_ViewBinding implements Unbinder {
  private Group2QR target;

  public Group2QR_ViewBinding(Group2QR target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Group2QR_ViewBinding(Group2QR target, View source) {
    this.target = target;

    target.titleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'titleTemplate'", TemplateTitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupNote = Utils.findRequiredViewAsType(source, R.id.tv_group_note, "field 'tvGroupNote'", TextView.class);
    // Each lookup fails at once if its id is missing or the view has a different class.
    target.iv2code = Utils.findRequiredViewAsType(source, R.id.iv_2code, "field 'iv2code'", ImageView.class);
  }

  @Override
  public void unbind() {
    Group2QR target = this.target;
    // target is nulled on the first call, so unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTemplate = null;
    target.ivHead = null;
    target.tvGroupName = null;
    target.tvGroupNote = null;
    target.iv2code = null;
  }
}
