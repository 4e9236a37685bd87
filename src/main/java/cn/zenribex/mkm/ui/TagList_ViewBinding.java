/*
 * Fills TagList's title-bar and list fields with views looked up by id, and clears them again on
 * unbind; these two fields must be set before TagList uses them.
 */
package cn.zenribex.mkm.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class TagList_ViewBinding implements Unbinder {
  private TagList target;

  @UiThread
  public TagList_ViewBinding(TagList target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagList_ViewBinding(TagList target, View source) {
    this.target = target;

    // The string names the field for the error raised when the id is missing or the view has
    // another type.
    target.ttbTag = Utils.findRequiredViewAsType(source, R.id.ttb_tag, "field 'ttbTag'", TemplateTitleBar.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagList target = this.target;
    // A second unbind is refused, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binder holds no reference
    // afterwards.
    this.target = null;

    target.ttbTag = null;
    target.rvTags = null;
  }
}
