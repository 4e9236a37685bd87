/*
 * Binds WebServiceFragment's two views by id, requiring each one to exist with the expected type,
 * and clears them on unbind.
 */
package cn.zenribex.mkm.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

import com.tencent.smtt.sdk.WebView;

public class WebServiceFragment_ViewBinding implements Unbinder {
  private WebServiceFragment target;

  public WebServiceFragment_ViewBinding(WebServiceFragment target, View source) {
    this.target = target;

    target.wbService = Utils.findRequiredViewAsType(source, R.id.wb_service, "field 'wbService'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    this.target = null;

    target.wbService = null;
    target.loading = null;
  }
}
