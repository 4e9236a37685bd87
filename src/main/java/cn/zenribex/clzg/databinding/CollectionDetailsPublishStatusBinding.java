/*
 * Gives typed access to the collection_details_publish_status layout: a success panel, a failed
 * panel and a close image, with no bindable variables. The concrete subclass fills the fields once
 * in the constructor. The inflate and bind overloads hand creation to ViewDataBinding along with
 * this layout's id. Nothing here sets visibility or listeners, so choosing which panel shows is
 * left to whoever holds the binding.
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
 * Base binding for collection_details_publish_status: the views with ids, no variables.
 */
public abstract class CollectionDetailsPublishStatusBinding extends ViewDataBinding {
  /**
   * Like the other two view fields, it is assigned once in the constructor, and this class never
   * changes its state.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFailed;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSuccess;

  @NonNull
  public final android.widget.ImageView ivClose;


  /**
   * Parameters come in field-name order, not layout order, so the subclass passes the failed panel
   * first even though it sits in slot 2.
   */
  protected CollectionDetailsPublishStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clFailed, androidx.constraintlayout.widget.ConstraintLayout clSuccess, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFailed = clFailed;
    this.clSuccess = clSuccess;
    this.ivClose = ivClose;
  }

  @NonNull
  public static CollectionDetailsPublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, then takes the same path as the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static CollectionDetailsPublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates with the publish-status layout id; when attachToRoot is true, the new tree is
    // added to root.
    return ViewDataBinding.<CollectionDetailsPublishStatusBinding>inflateInternal(inflater, R.layout.collection_details_publish_status, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionDetailsPublishStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static CollectionDetailsPublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, since no parent is given and attachToRoot is false.
    return ViewDataBinding.<CollectionDetailsPublishStatusBinding>inflateInternal(inflater, R.layout.collection_details_publish_status, null, false, component);
  }

  public static CollectionDetailsPublishStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static CollectionDetailsPublishStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id selects the binding class, and
    // the result is cast to this type.
    return (CollectionDetailsPublishStatusBinding)bind(component, view, R.layout.collection_details_publish_status);
  }
}
