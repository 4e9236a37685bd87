/*
 * Exposes the content frame, progress bar and toolbar of the activity_clzg_auth_info layout as
 * final typed fields. Static factories either inflate the layout or bind an existing root view
 * through the data binding library. Each factory passes R.layout.activity_clzg_auth_info to
 * inflateInternal or bind. The non-deprecated forms only supply DataBindingUtil's default
 * component. The fields are set once, by the constructor a concrete subclass calls after locating
 * the views.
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
 * Base binding for activity_clzg_auth_info: the views with ids, no variables.
 */
public abstract class ActivityClzgAuthInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final cn.zenribex.common.views.MToolbar toolbar;


  /**
   * _localFieldCount passes through to ViewDataBinding; ActivityClzgAuthInfoBindingImpl gives zero
   * since it observes nothing.
   */
  protected ActivityClzgAuthInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContent, android.widget.ProgressBar progress, cn.zenribex.common.views.MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityClzgAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a component registered there also applies when
    // a parent is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityClzgAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgAuthInfoBinding>inflateInternal(inflater, R.layout.activity_clzg_auth_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClzgAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The delegate inflates with a null parent and attachToRoot false. The root element's layout_
    // attributes are dropped, and the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityClzgAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgAuthInfoBinding>inflateInternal(inflater, R.layout.activity_clzg_auth_info, null, false, component);
  }

  public static ActivityClzgAuthInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityClzgAuthInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an activity_clzg_auth_info layout, because
    // bind returns a plain ViewDataBinding.
    return (ActivityClzgAuthInfoBinding)bind(component, view, R.layout.activity_clzg_auth_info);
  }
}
