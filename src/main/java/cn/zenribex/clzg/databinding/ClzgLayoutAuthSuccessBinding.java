/*
 * Exposes the three text views of clzg_layout_auth_success as final fields, together with the
 * static ways to inflate the layout or wrap an existing view. Every path hands this layout's id to
 * the library, which creates the concrete subclass. That subclass fills the fields through the
 * protected constructor, and the binding never writes text into them itself.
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
 * Base binding for clzg_layout_auth_success: the views with ids, no variables.
 */
public abstract class ClzgLayoutAuthSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAuthType;

  @NonNull
  public final android.widget.TextView tvCompany;

  @NonNull
  public final android.widget.TextView tvProfession;


  /**
   * The order is tvAuthType, tvCompany, tvProfession by field name. All three are TextViews, so a
   * subclass that swapped two of them would still compile and show the wrong text.
   */
  protected ClzgLayoutAuthSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAuthType, android.widget.TextView tvCompany, android.widget.TextView tvProfession) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAuthType = tvAuthType;
    this.tvCompany = tvCompany;
    this.tvProfession = tvProfession;
  }

  @NonNull
  public static ClzgLayoutAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a non-null root, its layout
    // params apply either way.
    return ViewDataBinding.<ClzgLayoutAuthSuccessBinding>inflateInternal(inflater, R.layout.clzg_layout_auth_success, root, attachToRoot, component);
  }

  @NonNull
  public static ClzgLayoutAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent layout params.
    return ViewDataBinding.<ClzgLayoutAuthSuccessBinding>inflateInternal(inflater, R.layout.clzg_layout_auth_success, null, false, component);
  }

  public static ClzgLayoutAuthSuccessBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ClzgLayoutAuthSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from clzg_layout_auth_success.
    return (ClzgLayoutAuthSuccessBinding)bind(component, view, R.layout.clzg_layout_auth_success);
  }
}
