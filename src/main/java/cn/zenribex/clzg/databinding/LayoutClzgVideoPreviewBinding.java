/*
 * Declares the abstract binding for layout_clzg_video_preview: a play image and a JzvdStd player
 * view, both public final fields set once in the constructor. The inflate overloads and the bind
 * overloads each chain down to one deprecated method. That method calls ViewDataBinding with
 * R.layout.layout_clzg_video_preview, adding DataBindingUtil.getDefaultComponent() where the
 * caller gave no component.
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
 * Base binding for layout_clzg_video_preview: the views with ids, no variables.
 */
public abstract class LayoutClzgVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivVideoPlay;

  /**
   * Typed as cn.jzvd.JzvdStd, so the view the subclass casts into this field must be of that
   * class.
   */
  @NonNull
  public final cn.jzvd.JzvdStd jzVideo;


  protected LayoutClzgVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivVideoPlay, cn.jzvd.JzvdStd jzVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoPlay = ivVideoPlay;
    this.jzVideo = jzVideo;
  }

  @NonNull
  public static LayoutClzgVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root; false keeps it detached but sized by root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutClzgVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClzgVideoPreviewBinding>inflateInternal(inflater, R.layout.layout_clzg_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClzgVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutClzgVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutClzgVideoPreviewBinding>inflateInternal(inflater, R.layout.layout_clzg_video_preview, null, false, component);
  }

  public static LayoutClzgVideoPreviewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutClzgVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, and the cast narrows it to this type.
    return (LayoutClzgVideoPreviewBinding)bind(component, view, R.layout.layout_clzg_video_preview);
  }
}
