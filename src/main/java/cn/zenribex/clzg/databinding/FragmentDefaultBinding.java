/*
 * Declares the typed binding for the fragment_default layout, exposing its two id-bearing text
 * views and no variables. The inflate and bind factories pass the layout id to the data binding
 * runtime, which builds the concrete subclass and hands the found views to the constructor.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class FragmentDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  /**
   * Stores the views in the order the subclass passes them: tvLogin first, then tvRegister.
   */
  protected FragmentDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLogin, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDefaultBinding>inflateInternal(inflater, R.layout.fragment_default, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null root and false, so the root view has no parent layout params.
    return ViewDataBinding.<FragmentDefaultBinding>inflateInternal(inflater, R.layout.fragment_default, null, false, component);
  }

  public static FragmentDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returned a binding for fragment_default.
    return (FragmentDefaultBinding)bind(component, view, R.layout.fragment_default);
  }
}
