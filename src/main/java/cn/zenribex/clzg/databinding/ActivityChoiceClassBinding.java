/*
 * Holds typed references to the toolbar, status view and recycler view of the
 * activity_choice_class layout. It also offers static factories that either inflate that layout or
 * wrap a view that is already inflated. Every factory ends in the data binding library's
 * inflateInternal or bind with R.layout.activity_choice_class. The overloads that are not
 * deprecated only add DataBindingUtil's default component. The view fields are final and set once,
 * by the constructor a concrete subclass calls after it has located the views.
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
 * Base binding for activity_choice_class: the views with ids, no variables.
 */
public abstract class ActivityChoiceClassBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView recyclerView;

  @NonNull
  public final cn.zenribex.common.views.MultipleStatusView statusView;

  @NonNull
  public final cn.zenribex.common.views.MToolbar toolbar;


  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass watches; ActivityChoiceClassBindingImpl passes zero.
   */
  protected ActivityChoiceClassBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView recyclerView, cn.zenribex.common.views.MultipleStatusView statusView, cn.zenribex.common.views.MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChoiceClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so a
    // component registered there applies to this inflation as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityChoiceClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChoiceClassBinding>inflateInternal(inflater, R.layout.activity_choice_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoiceClassBinding inflate(@NonNull LayoutInflater inflater) {
    // This path reaches inflateInternal with a null parent and attachToRoot false. LayoutInflater
    // then ignores the root element's layout_ attributes, and the caller must add the returned
    // root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityChoiceClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoiceClassBinding>inflateInternal(inflater, R.layout.activity_choice_class, null, false, component);
  }

  public static ActivityChoiceClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityChoiceClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a plain ViewDataBinding, so the cast requires that view is the
    // root of an activity_choice_class layout.
    return (ActivityChoiceClassBinding)bind(component, view, R.layout.activity_choice_class);
  }
}
