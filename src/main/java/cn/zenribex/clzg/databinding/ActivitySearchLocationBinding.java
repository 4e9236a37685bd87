/*
 * Holds the search-location screen's list, status view and toolbar, and provides factories that
 * inflate R.layout.activity_search_location or bind an existing view to it. Every overload ends in
 * inflateInternal or bind with that layout id, and the ones without a component use
 * DataBindingUtil's default. There are no nested bindings, so the constructor only stores views.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivitySearchLocationBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView rvLocation;

  @NonNull
  public final MultipleStatusView statusView;

  /**
   * Typed as the AppCompat Toolbar, not MToolbar, so only Toolbar methods are available without a
   * cast.
   */
  @NonNull
  public final Toolbar toolbar;

  protected ActivitySearchLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WrapperRecyclerView rvLocation, MultipleStatusView statusView,
      Toolbar toolbar) {
    // _localFieldCount comes from the subclass and sets how many observed local fields the
    // superclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLocation = rvLocation;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate; the returned class is the one
    // registered for this layout id.
    return ViewDataBinding.<ActivitySearchLocationBinding>inflateInternal(inflater, R.layout.activity_search_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, without parent layout params.
    return ViewDataBinding.<ActivitySearchLocationBinding>inflateInternal(inflater, R.layout.activity_search_location, null, false, component);
  }

  public static ActivitySearchLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivitySearchLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivitySearchLocationBinding)bind(component, view, R.layout.activity_search_location);
  }
}
