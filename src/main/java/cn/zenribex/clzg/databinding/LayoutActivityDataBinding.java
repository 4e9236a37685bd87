/*
 * Declares the abstract binding for layout_activity_data: a cover image and five text views, each
 * a public final field fixed in the constructor. Instances come from the inflate and bind
 * overloads. These all route to ViewDataBinding with R.layout.layout_activity_data, and the
 * shorter overloads fill in DataBindingUtil.getDefaultComponent().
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
 * Base binding for layout_activity_data: the views with ids, no variables.
 */
public abstract class LayoutActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvActivityName;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPay;

  @NonNull
  public final android.widget.TextView tvTime;


  /**
   * The parameters follow the field names in alphabetical order, not the subclass's slot order, so
   * a subclass must match each view to its parameter by name.
   */
  protected LayoutActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.TextView tvActivityName, android.widget.TextView tvAddress, android.widget.TextView tvName, android.widget.TextView tvPay, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvActivityName = tvActivityName;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes layout params from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutActivityDataBinding>inflateInternal(inflater, R.layout.layout_activity_data, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent to size against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActivityDataBinding>inflateInternal(inflater, R.layout.layout_activity_data, null, false, component);
  }

  public static LayoutActivityDataBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, and the result is cast to this base type.
    return (LayoutActivityDataBinding)bind(component, view, R.layout.layout_activity_data);
  }
}
