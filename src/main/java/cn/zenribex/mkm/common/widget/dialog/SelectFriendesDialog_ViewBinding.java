/*
 * Wires a SelectFriendesDialog to its views. The constructor finds each view by id in source,
 * stores it in the dialog's fields and routes clicks on the clear button and the select-group text
 * to the dialog's onClick. unbind undoes all of this. The two clickable views are also kept in
 * this class so that unbind can detach their listeners later.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.LetterIndex;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class SelectFriendesDialog_ViewBinding implements Unbinder {
  private SelectFriendesDialog target;

  private View view_ib_search_clear;

  private View view_tv_select_group;

  public SelectFriendesDialog_ViewBinding(final SelectFriendesDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or the view has another type, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.etSearchkey = Utils.findRequiredViewAsType(source, R.id.et_searchkey, "field 'etSearchkey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_search_clear, "field 'ibSearchClear' and method 'onClick'");
    target.ibSearchClear = Utils.castView(view, R.id.ib_search_clear, "field 'ibSearchClear'", ImageView.class);
    view_ib_search_clear = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.liFriends = Utils.findRequiredViewAsType(source, R.id.li_friends, "field 'liFriends'", LetterIndex.class);
    view = Utils.findRequiredView(source, R.id.tv_select_group, "field 'tvSelectGroup' and method 'onClick'");
    target.tvSelectGroup = Utils.castView(view, R.id.tv_select_group, "field 'tvSelectGroup'", TextView.class);
    view_tv_select_group = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectFriendesDialog target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearchkey = null;
    target.ibSearchClear = null;
    target.rvFriends = null;
    target.liFriends = null;
    target.tvSelectGroup = null;

    // The listeners are removed so the views no longer hold a reference back to the dialog.
    view_ib_search_clear.setOnClickListener(null);
    view_ib_search_clear = null;
    view_tv_select_group.setOnClickListener(null);
    view_tv_select_group = null;
  }
}
