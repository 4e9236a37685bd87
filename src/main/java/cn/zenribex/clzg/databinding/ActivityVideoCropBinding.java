/*
 * Gives typed access to the toolbar and video list of activity_video_crop, together with the
 * static ways to create or attach a binding for it. The inflate overloads fill in the default
 * component or a null parent and end in inflateInternal with this layout's id. bind wraps a view
 * already inflated from this layout, and the library supplies the concrete subclass in both cases.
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
 * Base binding for activity_video_crop: the views with ids, no variables.
 */
public abstract class ActivityVideoCropBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideo;

  @NonNull
  public final cn.zenribex.common.views.MToolbar toolbar;


  /**
   * rvVideo comes before toolbar because parameters follow field-name order; a subclass must pass
   * them in that sequence.
   */
  protected ActivityVideoCropBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvVideo, cn.zenribex.common.views.MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with a non-null root, its layout params
    // apply either way.
    return ViewDataBinding.<ActivityVideoCropBinding>inflateInternal(inflater, R.layout.activity_video_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the returned tree detached.
    return ViewDataBinding.<ActivityVideoCropBinding>inflateInternal(inflater, R.layout.activity_video_crop, null, false, component);
  }

  public static ActivityVideoCropBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityVideoCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_video_crop.
    return (ActivityVideoCropBinding)bind(component, view, R.layout.activity_video_crop);
  }
}
