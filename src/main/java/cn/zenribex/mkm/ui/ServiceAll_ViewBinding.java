/*
 * ButterKnife binder that fills ServiceAll's single RecyclerView field from the layout and sets it
 * to null on unbind, throwing if unbind is called twice.
 */
package cn.zenribex.mkm.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ServiceAll_ViewBinding implements Unbinder {
  private ServiceAll target;

  public ServiceAll_ViewBinding(ServiceAll target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAll_ViewBinding(ServiceAll target, View source) {
    this.target = target;

    // Throws if rv_service_type is missing from the layout or is not a RecyclerView.
    target.rvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rvServiceType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceType = null;
  }
}
