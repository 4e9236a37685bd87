/*
 * Attaches AlbumActivity's title bar, album list and pull-to-refresh frame to their layout views,
 * and sets them back to null on unbind. The one-argument constructor searches the activity's decor
 * view, and each lookup throws if the id is missing or the view has another type.
 */
package cn.zenribex.mkm.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.mPtrframe = Utils.findRequiredViewAsType(source, R.id.m_ptrframe, "field 'mPtrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // Because the first call nulls target, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvAlbum = null;
    target.mPtrframe = null;
  }
}
