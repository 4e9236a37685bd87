/*
 * Binds the layout R.layout.fragment_sendmessage_pics to a typed object whose final fields rvCate
 * and rvPictures hold the layout's two WrapperRecyclerView children. A caller gets an instance in
 * one of two ways: it inflates the layout through an inflate overload, or it wraps an already
 * inflated root with bind. The non-deprecated overloads only add the default DataBindingComponent
 * and forward to the deprecated ones, which call into ViewDataBinding. The layout declares no
 * variables, so the binding only gives access to views.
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
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class FragmentSendmessagePicsBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView rvCate;

  @NonNull
  public final WrapperRecyclerView rvPictures;

  /**
   * Receives the views after a subclass has found them in the tree; _localFieldCount goes to the
   * base class, which uses it to size its table of observable-field listeners.
   */
  protected FragmentSendmessagePicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapperRecyclerView rvCate, WrapperRecyclerView rvPictures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCate = rvCate;
    this.rvPictures = rvPictures;
  }

  @NonNull
  public static FragmentSendmessagePicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSendmessagePicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which builds the binding for
    // the new root; when attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentSendmessagePicsBinding>inflateInternal(inflater, R.layout.fragment_sendmessage_pics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendmessagePicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSendmessagePicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root stays detached and its XML layout parameters are
    // not resolved against any container.
    return ViewDataBinding.<FragmentSendmessagePicsBinding>inflateInternal(inflater, R.layout.fragment_sendmessage_pics, null, false, component);
  }

  public static FragmentSendmessagePicsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSendmessagePicsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view is the root of fragment_sendmessage_pics; DataBindingUtil
    // returns a binding already stored on that view rather than building a second one.
    return (FragmentSendmessagePicsBinding)bind(component, view, R.layout.fragment_sendmessage_pics);
  }
}
