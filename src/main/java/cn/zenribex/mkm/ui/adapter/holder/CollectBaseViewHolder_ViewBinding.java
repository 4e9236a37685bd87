/*
 * Fills the five shared collection-item views on a CollectBaseViewHolder and clears them on
 * unbind. The per-type collection bindings extend it, calling its constructor first and its unbind
 * last.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CollectBaseViewHolder_ViewBinding implements Unbinder {
  private CollectBaseViewHolder target;

  public CollectBaseViewHolder_ViewBinding(CollectBaseViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when a view is missing or of the
    // wrong type.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'del'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectBaseViewHolder target = this.target;
    // Guards against a double unbind: target is nulled before the fields, so a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.ivAuth = null;
    target.tvNickname = null;
    target.tvReleaseTime = null;
    target.del = null;
  }
}
