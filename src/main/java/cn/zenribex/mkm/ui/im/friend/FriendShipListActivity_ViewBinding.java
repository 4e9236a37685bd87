/*
 * Wires a FriendShipListActivity to its layout: it fills the title bar, list and search-bar fields
 * from the source view. It also attaches a debouncing click listener to the search bar that calls
 * the activity's no-argument onClick. unbind clears the three fields and that listener, and throws
 * if the binding was already cleared.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class FriendShipListActivity_ViewBinding implements Unbinder {
  private FriendShipListActivity target;

  private View llSearchView;

  public FriendShipListActivity_ViewBinding(FriendShipListActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendShipListActivity_ViewBinding(final FriendShipListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.rvFriendship = Utils.findRequiredViewAsType(source, R.id.rv_friendship, "field 'rvFriendship'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, to match the activity's no-argument onClick.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendShipListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvFriendship = null;
    target.llSearch = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
