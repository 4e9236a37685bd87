/*
 * Abstract holder for the three views of fragment_selected_user: a close button, a list of chosen
 * users and a title. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and bind in ViewDataBinding.bind. Both default to
 * DataBindingUtil.getDefaultComponent(). The subclass supplies the located views through the
 * protected constructor.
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
 * Base binding for fragment_selected_user: the views with ids, no variables.
 */
public abstract class FragmentSelectedUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvChoiceUsers;

  @NonNull
  public final android.widget.TextView tvTitle;


  /**
   * The view parameters are in field-name order, which differs from the layout's slot order.
   */
  protected FragmentSelectedUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, cn.zenribex.common.widget.WrapperRecyclerView rvChoiceUsers, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rvChoiceUsers = rvChoiceUsers;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the full overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragmentSelectedUserBinding>inflateInternal(inflater, R.layout.fragment_selected_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentSelectedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach the tree.
    return ViewDataBinding.<FragmentSelectedUserBinding>inflateInternal(inflater, R.layout.fragment_selected_user, null, false, component);
  }

  public static FragmentSelectedUserBinding bind(@NonNull View view) {
    // Binds an already inflated view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentSelectedUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_selected_user tree for the cast to hold.
    return (FragmentSelectedUserBinding)bind(component, view, R.layout.fragment_selected_user);
  }
}
