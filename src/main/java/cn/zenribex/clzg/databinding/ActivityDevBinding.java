/*
 * Abstract binding for the activity_dev layout that exposes its refresh layout and list as public
 * final fields, set once by the protected constructor. The static inflate and bind methods add
 * DataBindingUtil's default component, then delegate to ViewDataBinding to inflate
 * R.layout.activity_dev or to bind an existing view.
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
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityDevBinding extends ViewDataBinding {
  @NonNull
  public final AppSwipeRefreshLayout refreshLayout;

  @NonNull
  public final WrapperRecyclerView rvCollection;

  /**
   * The implementation passes 0 for _localFieldCount, because this layout observes nothing.
   */
  protected ActivityDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppSwipeRefreshLayout refreshLayout, WrapperRecyclerView rvCollection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvCollection = rvCollection;
  }

  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDevBinding>inflateInternal(inflater, R.layout.activity_dev, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDevBinding>inflateInternal(inflater, R.layout.activity_dev, null, false, component);
  }

  @NonNull
  public static ActivityDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_dev for the cast to succeed.
   */
  @NonNull
  @Deprecated
  public static ActivityDevBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDevBinding)bind(component, view, R.layout.activity_dev);
  }
}
