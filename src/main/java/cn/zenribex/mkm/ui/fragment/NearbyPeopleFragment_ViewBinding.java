/*
 * ButterKnife-style binding that fills the fragment's rvNearby from the inflated view on
 * construction and clears it on unbind.
 */
package cn.zenribex.mkm.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class NearbyPeopleFragment_ViewBinding implements Unbinder {
  private NearbyPeopleFragment target;

  public NearbyPeopleFragment_ViewBinding(NearbyPeopleFragment target, View source) {
    this.target = target;

    target.rvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'rvNearby'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyPeopleFragment target = this.target;
    // A second unbind throws, since target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearby = null;
  }
}
