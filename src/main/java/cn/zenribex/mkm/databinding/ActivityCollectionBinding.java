/*
 * Gives typed access to the four views of the activity_collection layout. The static inflate
 * methods build a fresh view tree through ViewDataBinding.inflateInternal, and bind wraps a view
 * that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, so every path ends in
 * inflateInternal or the inherited bind. A subclass resolves the views and supplies them to the
 * protected constructor.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.mkm.R;

public abstract class ActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final AppSwipeRefreshLayout refreshLayout;

  @NonNull
  public final WrapperRecyclerView rvCollection;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  /**
   * The views arrive already resolved and are stored in final fields, so a binding keeps the same
   * views for its whole life. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppSwipeRefreshLayout refreshLayout, WrapperRecyclerView rvCollection, MToolbar toolbar,
      TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvCollection = rvCollection;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  /**
   * root may be null. When attachToRoot is true the inflated layout is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet the non-deprecated three-argument overload delegates here, and component is
   * forwarded untouched.
   */
  @Deprecated
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller must put the binding's root view
   * into a hierarchy itself.
   */
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_collection layout, because the result is cast to
   * this type.
   */
  public static ActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}
