/*
 * Fills SelectFriendViewHolder's five view fields by id at construction and nulls them on unbind,
 * which also drops this binding's link to the holder.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class SelectFriendViewHolder_ViewBinding implements Unbinder {
  private SelectFriendViewHolder target;

  public SelectFriendViewHolder_ViewBinding(SelectFriendViewHolder target, View source) {
    this.target = target;

    target.tvFirstletter = Utils.findRequiredViewAsType(source, R.id.tv_firstletter, "field 'tvFirstletter'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // ivCheck must be an ImageView because setChecked calls setImageResource on it; a missing or
    // mistyped view makes this lookup throw IllegalStateException.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectFriendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check above and
    // throws instead of running twice.
    this.target = null;

    target.tvFirstletter = null;
    target.ivIcon = null;
    target.tvUsername = null;
    target.ivCheck = null;
    // After this the holder's fields are null, so setChecked would throw if it ran after unbind.
    target.llFriend = null;
  }
}
