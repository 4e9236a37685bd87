/*
 * Fills the five view fields of an AlbumWebViewHolder from its item view and sets them back to
 * null on unbind. ButterKnife.bind finds this class from the holder's class name and calls this
 * constructor; each lookup throws if its id is missing or the view has another type, naming the
 * field in that error.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class AlbumWebViewHolder_ViewBinding implements Unbinder {
  private AlbumWebViewHolder target;

  public AlbumWebViewHolder_ViewBinding(AlbumWebViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    target.ivWebLogo = Utils.findRequiredViewAsType(source, R.id.iv_web_logo, "field 'ivWebLogo'", ImageView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumWebViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvWebTitle = null;
    target.ivWebLogo = null;
    target.llWeb = null;
  }
}
