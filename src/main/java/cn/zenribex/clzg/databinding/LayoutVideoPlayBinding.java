/*
 * Gives typed access to the FrameLayout and SurfaceView of layout_video_play and static ways to
 * get a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_video_play. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). The bind overloads wrap an existing tree. A subclass
 * finds the two views and passes them into the constructor.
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
 * Base binding for layout_video_play: the views with ids, no variables.
 */
public abstract class LayoutVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flControl;

  @NonNull
  public final android.view.SurfaceView surfaceView;


  /**
   * flControl and surfaceView are stored in final fields. _localFieldCount goes on to
   * ViewDataBinding unchanged.
   */
  protected LayoutVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flControl, android.view.SurfaceView surfaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flControl = flControl;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public static LayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through with the meaning they have in
    // LayoutInflater.inflate.
    return ViewDataBinding.<LayoutVideoPlayBinding>inflateInternal(inflater, R.layout.layout_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<LayoutVideoPlayBinding>inflateInternal(inflater, R.layout.layout_video_play, null, false, component);
  }

  public static LayoutVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout_video_play tree. The cast assumes that the binding made
    // for that layout id is this type.
    return (LayoutVideoPlayBinding)bind(component, view, R.layout.layout_video_play);
  }
}
