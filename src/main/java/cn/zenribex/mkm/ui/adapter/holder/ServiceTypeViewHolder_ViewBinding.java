/*
 * Assigns ServiceTypeViewHolder's icon and name views from the cell view and nulls them on unbind;
 * a second unbind throws IllegalStateException.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ServiceTypeViewHolder_ViewBinding implements Unbinder {
  private ServiceTypeViewHolder target;

  public ServiceTypeViewHolder_ViewBinding(ServiceTypeViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id, or with the wrong view type there,
    // fails at holder construction rather than at first use.
    target.ivServiceTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_type_icon, "field 'ivServiceTypeIcon'", ImageView.class);
    target.tvServiceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_service_type_name, "field 'tvServiceTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceTypeIcon = null;
    target.tvServiceTypeName = null;
  }
}
