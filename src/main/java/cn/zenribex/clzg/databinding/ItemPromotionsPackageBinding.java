/*
 * Declares the abstract binding for item_promotions_package, with two text views as public final
 * fields. Callers get an instance through inflate or bind, and all the overloads meet in the two
 * deprecated methods, which pass R.layout.item_promotions_package to ViewDataBinding. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the component.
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
 * Base binding for item_promotions_package: the views with ids, no variables.
 */
public abstract class ItemPromotionsPackageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;


  /**
   * _localFieldCount goes straight to the superclass; the concrete subclass passes 0 because it
   * binds no observable field.
   */
  protected ItemPromotionsPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemPromotionsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPromotionsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPromotionsPackageBinding>inflateInternal(inflater, R.layout.item_promotions_package, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPromotionsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPromotionsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the view is inflated without layout params from
    // any parent.
    return ViewDataBinding.<ItemPromotionsPackageBinding>inflateInternal(inflater, R.layout.item_promotions_package, null, false, component);
  }

  public static ItemPromotionsPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemPromotionsPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (ItemPromotionsPackageBinding)bind(component, view, R.layout.item_promotions_package);
  }
}
