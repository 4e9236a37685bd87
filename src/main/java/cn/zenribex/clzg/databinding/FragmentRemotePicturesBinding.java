/*
 * Abstract holder for the three views of fragment_remote_pictures: a category list, a picture list
 * and a count label. The inflate overloads all end in ViewDataBinding.inflateInternal with this
 * layout id, and bind ends in ViewDataBinding.bind. Unless a component is given, both use
 * DataBindingUtil.getDefaultComponent(). A subclass passes in the views it has already located.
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
 * Base binding for fragment_remote_pictures: the views with ids, no variables.
 */
public abstract class FragmentRemotePicturesBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvCate;

  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvPictures;

  @NonNull
  public final android.widget.TextView tvPicNum;


  /**
   * The view parameters are in field-name order, and rvCate and rvPictures share a type, so a
   * subclass must not swap them.
   */
  protected FragmentRemotePicturesBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView rvCate, cn.zenribex.common.widget.WrapperRecyclerView rvPictures, android.widget.TextView tvPicNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCate = rvCate;
    this.rvPictures = rvPictures;
    this.tvPicNum = tvPicNum;
  }

  @NonNull
  public static FragmentRemotePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, passing the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRemotePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragmentRemotePicturesBinding>inflateInternal(inflater, R.layout.fragment_remote_pictures, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemotePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRemotePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach the tree.
    return ViewDataBinding.<FragmentRemotePicturesBinding>inflateInternal(inflater, R.layout.fragment_remote_pictures, null, false, component);
  }

  public static FragmentRemotePicturesBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentRemotePicturesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_remote_pictures tree for the cast to hold.
    return (FragmentRemotePicturesBinding)bind(component, view, R.layout.fragment_remote_pictures);
  }
}
