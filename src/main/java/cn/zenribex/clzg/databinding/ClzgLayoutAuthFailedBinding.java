/*
 * Gives typed access to the resubmit button and reason text of clzg_layout_auth_failed, together
 * with the static inflate and bind entry points. Each overload passes this layout's id to the
 * library, which builds the concrete subclass. The subclass then returns the found views through
 * the protected constructor into the two final fields.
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
 * Base binding for clzg_layout_auth_failed: the views with ids, no variables.
 */
public abstract class ClzgLayoutAuthFailedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnResubmit;

  @NonNull
  public final android.widget.TextView tvReason;


  /**
   * btnResubmit comes before tvReason in alphabetical field order; a subclass must pass them that
   * way.
   */
  protected ClzgLayoutAuthFailedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnResubmit, android.widget.TextView tvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResubmit = btnResubmit;
    this.tvReason = tvReason;
  }

  @NonNull
  public static ClzgLayoutAuthFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutAuthFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params; with attachToRoot true the tree is also added to it.
    return ViewDataBinding.<ClzgLayoutAuthFailedBinding>inflateInternal(inflater, R.layout.clzg_layout_auth_failed, root, attachToRoot, component);
  }

  @NonNull
  public static ClzgLayoutAuthFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutAuthFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent and no layout params from a container.
    return ViewDataBinding.<ClzgLayoutAuthFailedBinding>inflateInternal(inflater, R.layout.clzg_layout_auth_failed, null, false, component);
  }

  public static ClzgLayoutAuthFailedBinding bind(@NonNull View view) {
    // Wraps an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ClzgLayoutAuthFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from clzg_layout_auth_failed.
    return (ClzgLayoutAuthFailedBinding)bind(component, view, R.layout.clzg_layout_auth_failed);
  }
}
