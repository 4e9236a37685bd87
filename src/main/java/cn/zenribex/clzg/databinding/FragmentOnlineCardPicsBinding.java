/*
 * Exposes the category list and picture list of fragment_online_card__pics as final fields, and
 * provides static inflate and bind factories for that layout. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take a component. Those
 * in turn call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_online_card__pics. The concrete subclass supplies both views from its mapped
 * bindings array.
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
 * Base binding for fragment_online_card__pics: the views with ids, no variables.
 */
public abstract class FragmentOnlineCardPicsBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvCate;

  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvPictures;


  /**
   * Both lists share the WrapperRecyclerView type, so the argument order alone decides which one
   * becomes rvCate and which becomes rvPictures.
   */
  protected FragmentOnlineCardPicsBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView rvCate, cn.zenribex.common.widget.WrapperRecyclerView rvPictures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCate = rvCate;
    this.rvPictures = rvPictures;
  }

  @NonNull
  public static FragmentOnlineCardPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When no default component was registered, the value passed on is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOnlineCardPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies the LayoutParams for the inflated root view.
    return ViewDataBinding.<FragmentOnlineCardPicsBinding>inflateInternal(inflater, R.layout.fragment_online_card__pics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineCardPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentOnlineCardPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching means the root's layout_ attributes have no parent to
    // produce LayoutParams from, and the caller must place the returned root itself.
    return ViewDataBinding.<FragmentOnlineCardPicsBinding>inflateInternal(inflater, R.layout.fragment_online_card__pics, null, false, component);
  }

  public static FragmentOnlineCardPicsBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from fragment_online_card__pics, since the
    // lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentOnlineCardPicsBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result is cast to this binding type.
    return (FragmentOnlineCardPicsBinding)bind(component, view, R.layout.fragment_online_card__pics);
  }
}
