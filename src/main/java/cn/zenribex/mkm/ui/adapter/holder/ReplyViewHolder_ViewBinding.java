/*
 * Binds ReplyViewHolder's three views by id and releases them: construction assigns each field
 * from the row view, and unbind drops the holder reference before nulling the fields.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ReplyViewHolder_ViewBinding implements Unbinder {
  private ReplyViewHolder target;

  public ReplyViewHolder_ViewBinding(ReplyViewHolder target, View source) {
    this.target = target;

    // If an id is absent or the view is not an ImageView, ButterKnife throws IllegalStateException
    // with the quoted field name, so the row layout must hold all three views.
    target.ivReplyHead = Utils.findRequiredViewAsType(source, R.id.iv_reply_head, "field 'ivReplyHead'", ImageView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReplyHead = null;
    target.ivAuth = null;
    target.tvComment = null;
  }
}
