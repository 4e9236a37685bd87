/*
 * Exposes item_post_detail_header's title and info text views and the binding of its included
 * author layout, with factories to inflate the layout or bind an existing view. Inflation goes
 * through ViewDataBinding's inflateInternal and wrapping goes through bind, both with
 * R.layout.item_post_detail_header. Overloads lacking a component use DataBindingUtil's default
 * component.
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
 * Base binding for item_post_detail_header: the views with ids and included layouts, no variables.
 */
public abstract class ItemPostDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPostInfo;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding vAuthor;


  /**
   * vAuthor is a child binding rather than a view. A subclass must supply it already bound to the
   * included layout.
   */
  protected ItemPostDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPostInfo, android.widget.TextView tvTitle, cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding vAuthor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPostInfo = tvPostInfo;
    this.tvTitle = tvTitle;
    this.vAuthor = vAuthor;
  }

  @NonNull
  public static ItemPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only gets layout params
    // from it.
    return ViewDataBinding.<ItemPostDetailHeaderBinding>inflateInternal(inflater, R.layout.item_post_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the view detached.
    return ViewDataBinding.<ItemPostDetailHeaderBinding>inflateInternal(inflater, R.layout.item_post_detail_header, null, false, component);
  }

  public static ItemPostDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemPostDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_post_detail_header; the returned binding is cast to this
    // type.
    return (ItemPostDetailHeaderBinding)bind(component, view, R.layout.item_post_detail_header);
  }
}
