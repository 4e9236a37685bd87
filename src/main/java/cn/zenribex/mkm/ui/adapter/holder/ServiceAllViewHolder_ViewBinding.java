/*
 * Binds ServiceAllViewHolder's title and nested list by id and nulls both on unbind, throwing if
 * unbind is called a second time.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ServiceAllViewHolder_ViewBinding implements Unbinder {
  private ServiceAllViewHolder target;

  public ServiceAllViewHolder_ViewBinding(ServiceAllViewHolder target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The view must be an androidx RecyclerView to match the field type, or the cast inside the
    // lookup fails with IllegalStateException.
    target.rvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rvServiceType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceAllViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.rvServiceType = null;
  }
}
