/*
 * Holds final references to the toolbar, the cancel-account row and three labels of the
 * activity_user_safe layout, plus static factories that inflate that layout or bind to an existing
 * view from it. Each factory sends R.layout.activity_user_safe to ViewDataBinding, which
 * constructs the concrete subclass and fills the fields. The overloads that omit the component
 * argument delegate with DataBindingUtil's default component.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public abstract class ActivityUserSafeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCancelAccount;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvEditPassword;

  @NonNull
  public final TextView tvWeichat;

  /**
   * Three parameters are TextViews. The subclass must pass them in exactly this order, or tvBind,
   * tvEditPassword and tvWeichat would point at each other's views without any compile error.
   */
  protected ActivityUserSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCancelAccount, MToolbar toolbar, TextView tvBind, TextView tvEditPassword,
      TextView tvWeichat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCancelAccount = llCancelAccount;
    this.toolbar = toolbar;
    this.tvBind = tvBind;
    this.tvEditPassword = tvEditPassword;
    this.tvWeichat = tvWeichat;
  }

  @NonNull
  public static ActivityUserSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent supplies only layout params, and the inflated root
    // stays detached from it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is created detached, with no layout params inherited
    // from a parent.
    return ViewDataBinding.<ActivityUserSafeBinding>inflateInternal(inflater, R.layout.activity_user_safe, null, false, component);
  }

  public static ActivityUserSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on activity_user_safe mapping to a subclass of this binding type.
    return (ActivityUserSafeBinding)bind(component, view, R.layout.activity_user_safe);
  }
}
