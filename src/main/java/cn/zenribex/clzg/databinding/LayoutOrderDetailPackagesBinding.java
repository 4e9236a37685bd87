/*
 * Exposes four views of the order detail packages layout as final fields and offers static
 * factories that either inflate that layout or bind a view already built from it. Every factory
 * ends at the two deprecated overloads, which take the binding component as Object and pass
 * R.layout.layout_order_detail_packages to ViewDataBinding. The instance returned fills the fields
 * through the protected constructor.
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
 * Base binding for layout_order_detail_packages: the views with ids, no variables.
 */
public abstract class LayoutOrderDetailPackagesBinding extends ViewDataBinding {
  /**
   * The row container. The other three fields are text views. All four are non-null and never
   * reassigned after construction.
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
   * The subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected LayoutOrderDetailPackagesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llGoToList, android.widget.TextView tvBillNeeds, android.widget.TextView tvName, android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGoToList = llGoToList;
    this.tvBillNeeds = tvBillNeeds;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static LayoutOrderDetailPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component, so code that never sets one can call this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutOrderDetailPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailPackagesBinding>inflateInternal(inflater, R.layout.layout_order_detail_packages, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOrderDetailPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutOrderDetailPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached tree that the caller must add to a
    // container.
    return ViewDataBinding.<LayoutOrderDetailPackagesBinding>inflateInternal(inflater, R.layout.layout_order_detail_packages, null, false, component);
  }

  public static LayoutOrderDetailPackagesBinding bind(@NonNull View view) {
    // The view must have been inflated from layout_order_detail_packages; the cast below depends
    // on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutOrderDetailPackagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutOrderDetailPackagesBinding)bind(component, view, R.layout.layout_order_detail_packages);
  }
}
