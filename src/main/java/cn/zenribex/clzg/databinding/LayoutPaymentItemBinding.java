/*
 * Abstract binding for the payment item layout: it holds the layout's two TextViews and a bindable
 * name string, and offers static factories that inflate the layout or attach to a view that
 * already exists. Each inflate or bind overload without a component passes DataBindingUtil's
 * default component to its deprecated counterpart, which hands the layout resource to
 * ViewDataBinding. The concrete subclass supplies setName and the step that writes the name into
 * the views.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class LayoutPaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvValue;

  @Bindable
  protected String mName;

  protected LayoutPaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabelName, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabelName = tvLabelName;
    this.tvValue = tvValue;
  }

  /**
   * Implementations must store the value and schedule a rebind; assigning mName directly would
   * leave the views stale.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static LayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaymentItemBinding>inflateInternal(inflater, R.layout.layout_payment_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give an unparented view with default layout params.
    return ViewDataBinding.<LayoutPaymentItemBinding>inflateInternal(inflater, R.layout.layout_payment_item, null, false, component);
  }

  @NonNull
  public static LayoutPaymentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPaymentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of layout_payment_item, because the base bind
    // picks the binding class by that layout id.
    return (LayoutPaymentItemBinding)bind(component, view, R.layout.layout_payment_item);
  }
}
