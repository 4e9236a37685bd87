/*
 * Binds the title bar and WebView fields of a YellowPagesType to views looked up by id, and sets
 * both to null again on unbind.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class YellowPagesType_ViewBinding implements Unbinder {
  private YellowPagesType target;

  /**
   * Searches the activity's decor view, so setContentView must already have run.
   */
  public YellowPagesType_ViewBinding(YellowPagesType target) {
    this(target, target.getWindow().getDecorView());
  }

  public YellowPagesType_ViewBinding(YellowPagesType target, View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when the id is missing or has
    // another type.
    target.ttbYellowPagesType = Utils.findRequiredViewAsType(source, R.id.ttb_yellow_pages_type, "field 'ttbYellowPagesType'", TemplateTitleBar.class);
    target.wbYellowPages = Utils.findRequiredViewAsType(source, R.id.wb_yellow_pages, "field 'wbYellowPages'", WebView.class);
  }

  @Override
  public void unbind() {
    YellowPagesType target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbYellowPagesType = null;
    target.wbYellowPages = null;
  }
}
