/*
 * Wires SelectFriendHeadViewHolder's three views from the header view by id and, on unbind, nulls
 * them so the holder no longer refers to the views.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class SelectFriendHeadViewHolder_ViewBinding implements Unbinder {
  private SelectFriendHeadViewHolder target;

  public SelectFriendHeadViewHolder_ViewBinding(SelectFriendHeadViewHolder target, View source) {
    this.target = target;

    // The search field must be an EditText; the lookup casts and throws IllegalStateException
    // naming 'etSearchkey' if the id is absent or the type differs.
    target.etSearchkey = Utils.findRequiredViewAsType(source, R.id.et_searchkey, "field 'etSearchkey'", EditText.class);
    target.ibSearchClear = Utils.findRequiredViewAsType(source, R.id.ib_search_clear, "field 'ibSearchClear'", ImageView.class);
    target.tvSelectGroup = Utils.findRequiredViewAsType(source, R.id.tv_select_group, "field 'tvSelectGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFriendHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchkey = null;
    target.ibSearchClear = null;
    target.tvSelectGroup = null;
  }
}
