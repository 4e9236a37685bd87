/*
 * Exposes the toolbar, refresh layout, list and status view of activity_tag_details as final
 * fields, together with the static inflate and bind entry points. Every overload ends in the
 * library's inflateInternal or bind call with this layout's id. That call creates the concrete
 * subclass, which passes the views it finds back through the protected constructor.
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
 * Base binding for activity_tag_details: the views with ids, no variables.
 */
public abstract class ActivityTagDetailsBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView recyclerView;

  @NonNull
  public final cn.zenribex.common.widget.AppSwipeRefreshLayout refreshLayout;

  @NonNull
  public final cn.zenribex.common.views.MultipleStatusView statusView;

  @NonNull
  public final cn.zenribex.common.views.MToolbar toolbar;


  /**
   * Parameters are in alphabetical order of field name, so a subclass passes recyclerView first
   * even though the toolbar takes the first slot in the id table.
   */
  protected ActivityTagDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView recyclerView, cn.zenribex.common.widget.AppSwipeRefreshLayout refreshLayout, cn.zenribex.common.views.MultipleStatusView statusView, cn.zenribex.common.views.MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTagDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityTagDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params; with attachToRoot true the inflated tree is also added to it.
    return ViewDataBinding.<ActivityTagDetailsBinding>inflateInternal(inflater, R.layout.activity_tag_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTagDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityTagDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach return a detached tree with no layout params from a container.
    return ViewDataBinding.<ActivityTagDetailsBinding>inflateInternal(inflater, R.layout.activity_tag_details, null, false, component);
  }

  public static ActivityTagDetailsBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityTagDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from activity_tag_details.
    return (ActivityTagDetailsBinding)bind(component, view, R.layout.activity_tag_details);
  }
}
