/*
 * Looks up ServiceHeadViewHolder's three views by id in the header view, and unbind releases them
 * after dropping its own reference to the holder.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ServiceHeadViewHolder_ViewBinding implements Unbinder {
  private ServiceHeadViewHolder target;

  public ServiceHeadViewHolder_ViewBinding(ServiceHeadViewHolder target, View source) {
    this.target = target;

    // ServiceAllViewHolder binds this same id, so the header and category layouts each need a view
    // with id rv_service_type, found within their own row view.
    target.rvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rvServiceType'", RecyclerView.class);
    target.spArea = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'spArea'", Spinner.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceType = null;
    target.spArea = null;
    target.tvSubscribe = null;
  }
}
