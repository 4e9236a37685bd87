/*
 * Exposes the rvList and toolbar views of the activity_permissions_list layout, along with static
 * factories that create or attach a binding. The inflate overloads differ in whether a parent and
 * attach choice are given and whether the default component is used; all of them reach
 * ViewDataBinding.inflateInternal. bind instead reaches the base bind helper, for a tree that
 * already exists.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.mkm.R;

/**
 * Binding for R.layout.activity_permissions_list.
 */
public abstract class ActivityPermissionsListBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView rvList;

  @NonNull
  public final MToolbar toolbar;

  /**
   * rvList arrives as a WrapperRecyclerView and toolbar as an MToolbar. Both are cast in the
   * subclass, so a layout whose views had other types would fail there rather than here.
   */
  protected ActivityPermissionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView rvList,
      MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPermissionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionsListBinding>inflateInternal(inflater, R.layout.activity_permissions_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: with no parent, the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityPermissionsListBinding>inflateInternal(inflater, R.layout.activity_permissions_list, null, false, component);
  }

  public static ActivityPermissionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionsListBinding)bind(component, view, R.layout.activity_permissions_list);
  }
}
