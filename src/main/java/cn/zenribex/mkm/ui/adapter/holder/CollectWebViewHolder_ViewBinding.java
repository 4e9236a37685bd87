/*
 * Binds the web logo, title and wrapping layout on top of the shared collection binding, whose
 * constructor runs first. Unbind nulls these three, then delegates so the shared fields are
 * cleared as well.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CollectWebViewHolder_ViewBinding extends CollectBaseViewHolder_ViewBinding {
  private CollectWebViewHolder target;

  public CollectWebViewHolder_ViewBinding(CollectWebViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivWebLogo = Utils.findRequiredViewAsType(source, R.id.iv_web_logo, "field 'ivWebLogo'", ImageView.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectWebViewHolder target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws without reaching the shared
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebLogo = null;
    target.tvWebTitle = null;
    target.llWeb = null;

    super.unbind();
  }
}
