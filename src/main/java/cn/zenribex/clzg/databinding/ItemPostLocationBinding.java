/*
 * Declares the abstract binding for the item_post_location layout, holding its three views as
 * public final fields that are set once in the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_post_location, and every bind overload ends
 * in ViewDataBinding.bind with the same id. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Binding for item_post_location: a place name, its address and the check mark of the chosen place; no variables.
 */
public abstract class ItemPostLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final CheckBox vCheck;

  /**
   * The views come from the subclass, which pulls them out of the inflated layout; this
   * constructor only stores them.
   */
  protected ItemPostLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName,
      TextView tvSummary,
      CheckBox vCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvSummary = tvSummary;
    this.vCheck = vCheck;
  }

  @NonNull
  public static ItemPostLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostLocationBinding>inflateInternal(inflater, R.layout.item_post_location, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated detached and takes no layout params from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostLocationBinding>inflateInternal(inflater, R.layout.item_post_location, null, false, component);
  }

  @NonNull
  public static ItemPostLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPostLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed on decides which binding class is created, so the cast expects a view
    // inflated from item_post_location.
    return (ItemPostLocationBinding)bind(component, view, R.layout.item_post_location);
  }
}
