/*
 * Finds the title bar and message list by id in the given root view, or in the activity's decor
 * view, and assigns them to CircleMessage's fields, failing when either view is missing; unbind
 * sets both fields back to null.
 */
package cn.zenribex.mkm.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class CircleMessage_ViewBinding implements Unbinder {
  private CircleMessage target;

  public CircleMessage_ViewBinding(CircleMessage target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMessage_ViewBinding(CircleMessage target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleMessage target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvMessageList = null;
  }
}
