/*
 * Binds a ChooseFriendActivity's title bar, group-name field, friend list, letter index, search
 * field and search-clear button to its fields by resource id, and sends clicks on the clear button
 * to the activity's onClick. unbind clears those fields and detaches the click listener, and it
 * may run only once.
 */
package cn.zenribex.mkm.ui.im.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.LetterIndex;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class ChooseFriendActivity_ViewBinding implements Unbinder {
  private ChooseFriendActivity target;

  /**
   * Holds the clear button so that unbind can still remove its click listener after the target's
   * fields are set to null.
   */
  private View view7f090309;

  public ChooseFriendActivity_ViewBinding(ChooseFriendActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseFriendActivity_ViewBinding(final ChooseFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.chooseTitle = Utils.findRequiredViewAsType(source, R.id.chooseTitle, "field 'chooseTitle'", TemplateTitleBar.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.liFriends = Utils.findRequiredViewAsType(source, R.id.li_friends, "field 'liFriends'", LetterIndex.class);
    target.etSearchkey = Utils.findRequiredViewAsType(source, R.id.et_searchkey, "field 'etSearchkey'", EditText.class);
    // One lookup serves both the field and the click binding, so the cast below reuses the same
    // view.
    view = Utils.findRequiredView(source, R.id.ib_search_clear, "field 'ibSearchClear' and method 'onClick'");
    target.ibSearchClear = Utils.castView(view, R.id.ib_search_clear, "field 'ibSearchClear'", ImageView.class);
    view7f090309 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFriendActivity target = this.target;
    // target is cleared just below on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseTitle = null;
    target.etGroupName = null;
    target.rvFriends = null;
    target.liFriends = null;
    target.etSearchkey = null;
    target.ibSearchClear = null;

    view7f090309.setOnClickListener(null);
    view7f090309 = null;
  }
}
