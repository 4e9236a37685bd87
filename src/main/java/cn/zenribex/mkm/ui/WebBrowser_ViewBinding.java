/*
 * Fills WebBrowser's toolbar, title, close button, video frame and web container fields with views
 * looked up by id, and clears all five on unbind. These fields are only valid between construction
 * and unbind.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class WebBrowser_ViewBinding implements Unbinder {
  private WebBrowser target;

  @UiThread
  public WebBrowser_ViewBinding(WebBrowser target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowser_ViewBinding(WebBrowser target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // btnClose is looked up as a plain View with no type check, unlike the other four fields.
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    // Each required lookup raises an error naming the field when the id is missing or, for typed
    // lookups, the view has another type.
    target.frameWebVideo = Utils.findRequiredViewAsType(source, R.id.frame_web_video, "field 'frameWebVideo'", FrameLayout.class);
    target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowser target = this.target;
    // A second unbind is refused, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled, so WebBrowser must not use them after unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.btnClose = null;
    target.frameWebVideo = null;
    target.rlWeb = null;
  }
}
