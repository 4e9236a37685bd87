/*
 * Fills ServiceViewHolder's five TextView fields from the row view and clears them on unbind,
 * holding the holder in target only between those two steps.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceViewHolder target;

  public ServiceViewHolder_ViewBinding(ServiceViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if its id is missing or
    // not a TextView, so all five views must exist in the row.
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_service_reply_num, "field 'tvServiceReplyNum'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvIsTop = Utils.findRequiredViewAsType(source, R.id.tv_is_top, "field 'tvIsTop'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any later unbind into the exception above.
    this.target = null;

    target.tvServiceTitle = null;
    target.tvServiceType = null;
    target.tvServiceReplyNum = null;
    target.tvServiceTime = null;
    target.tvIsTop = null;
  }
}
