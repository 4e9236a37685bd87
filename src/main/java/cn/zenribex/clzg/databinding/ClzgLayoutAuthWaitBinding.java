/*
 * Gives typed access to the clzg_layout_auth_wait layout, which exposes only the tvAuthType text
 * view and holds no bindable variables. Callers get an instance in one of two ways: they inflate
 * the layout through the static inflate methods, or they wrap an already inflated view with bind.
 * Both paths end in ViewDataBinding, which builds the concrete subclass and fills the field.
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
 * Base binding for clzg_layout_auth_wait: the views with ids, no variables.
 */
public abstract class ClzgLayoutAuthWaitBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned; the subclass passes the view it found under
   * the tv_auth_type id.
   */
  @NonNull
  public final android.widget.TextView tvAuthType;


  protected ClzgLayoutAuthWaitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAuthType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAuthType = tvAuthType;
  }

  @NonNull
  public static ClzgLayoutAuthWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutAuthWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClzgLayoutAuthWaitBinding>inflateInternal(inflater, R.layout.clzg_layout_auth_wait, root, attachToRoot, component);
  }

  @NonNull
  public static ClzgLayoutAuthWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutAuthWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ClzgLayoutAuthWaitBinding>inflateInternal(inflater, R.layout.clzg_layout_auth_wait, null, false, component);
  }

  public static ClzgLayoutAuthWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ClzgLayoutAuthWaitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for this view, and the
    // result is cast to this base type.
    return (ClzgLayoutAuthWaitBinding)bind(component, view, R.layout.clzg_layout_auth_wait);
  }
}
