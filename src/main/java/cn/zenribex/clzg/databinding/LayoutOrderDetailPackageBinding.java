/*
 * Gives typed access to four views of the order detail package layout, plus static ways to get an
 * instance: inflate a new view tree, or bind one that is already inflated. The plain overloads
 * pass the default binding component to the deprecated ones. Those hand the layout id to
 * ViewDataBinding, and the concrete binding that comes back fills these final fields through the
 * protected constructor.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Base binding for layout_order_detail_package: the views with ids, no variables.
 */
public abstract class LayoutOrderDetailPackageBinding extends ViewDataBinding {
  /**
   * These are final and set only in the constructor, so each field refers to the same view for the
   * whole life of the binding.
   */
  @NonNull
  public final android.widget.LinearLayout llGoToList;

  @NonNull
  public final android.widget.TextView tvBillNeeds;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;


  /**
   * _localFieldCount is the number of observable fields the subclass watches. The subclass passes
   * 0.
   */
  protected LayoutOrderDetailPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llGoToList, android.widget.TextView tvBillNeeds, android.widget.TextView tvName, android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGoToList = llGoToList;
    this.tvBillNeeds = tvBillNeeds;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static LayoutOrderDetailPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated root view, and attachToRoot decides whether
    // the new tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutOrderDetailPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailPackageBinding>inflateInternal(inflater, R.layout.layout_order_detail_package, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no container layout params until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutOrderDetailPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailPackageBinding>inflateInternal(inflater, R.layout.layout_order_detail_package, null, false, component);
  }

  public static LayoutOrderDetailPackageBinding bind(@NonNull View view) {
    // Intended for a view already inflated from layout_order_detail_package. The cast in the
    // overload below assumes that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutOrderDetailPackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOrderDetailPackageBinding)bind(component, view, R.layout.layout_order_detail_package);
  }
}
