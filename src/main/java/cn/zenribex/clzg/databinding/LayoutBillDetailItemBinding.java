/*
 * Declares the abstract binding for layout_bill_detail_item, with a label view, a value view and
 * one bindable String variable. setName is left to the subclass, which stores the value and
 * schedules the rebind, and getName reads the stored field back. The inflate and bind overloads
 * all reach ViewDataBinding with R.layout.layout_bill_detail_item, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

/**
 * Binding for R.layout.layout_bill_detail_item. One row of the bill detail: label and value
 */
public abstract class LayoutBillDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvValue;

  /**
   * Stays null until a subclass assigns it, for example in setName.
   */
  @Bindable
  protected String mName;

  protected LayoutBillDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLabelName,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabelName = tvLabelName;
    this.tvValue = tvValue;
  }

  /**
   * Implementations must store the value in mName, because getName returns that field.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    // Returns the stored value, not the text shown by tvLabelName, which catches up only after a
    // binding pass.
    return mName;
  }

  @NonNull
  public static LayoutBillDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBillDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBillDetailItemBinding>inflateInternal(inflater, R.layout.layout_bill_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBillDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBillDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached anywhere.
    return ViewDataBinding.<LayoutBillDetailItemBinding>inflateInternal(inflater, R.layout.layout_bill_detail_item, null, false, component);
  }

  public static LayoutBillDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBillDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBillDetailItemBinding)bind(component, view, R.layout.layout_bill_detail_item);
  }
}
