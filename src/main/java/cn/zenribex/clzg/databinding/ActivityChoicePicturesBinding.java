/*
 * Gives typed access to the gallery button, OK button, content frame and toolbar of the
 * activity_choice_pictures layout. Static factories either inflate that layout or wrap an existing
 * root view, and all of them route to the data binding library's inflateInternal or bind with
 * R.layout.activity_choice_pictures. The non-deprecated overloads only add DataBindingUtil's
 * default component before delegating. The four view fields are final and set once, by the
 * constructor a concrete subclass calls.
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
 * Base binding for activity_choice_pictures: the views with ids, no variables.
 */
public abstract class ActivityChoicePicturesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnGallery;

  @NonNull
  public final android.widget.TextView btnOk;

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final cn.zenribex.common.views.MToolbar toolbar;


  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the implementation for this layout
   * passes zero because nothing is observed.
   */
  protected ActivityChoicePicturesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnGallery, android.widget.TextView btnOk, android.widget.FrameLayout flContent, cn.zenribex.common.views.MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGallery = btnGallery;
    this.btnOk = btnOk;
    this.flContent = flContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChoicePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so any component
    // registered through DataBindingUtil takes part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityChoicePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChoicePicturesBinding>inflateInternal(inflater, R.layout.activity_choice_pictures, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoicePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with no parent and attachToRoot false. The root's layout_ attributes
    // are therefore not applied, and the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityChoicePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoicePicturesBinding>inflateInternal(inflater, R.layout.activity_choice_pictures, null, false, component);
  }

  public static ActivityChoicePicturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityChoicePicturesBinding bind(@NonNull View view, @Nullable Object component) {
    // bind yields a plain ViewDataBinding; the cast holds only when view is the root of an
    // activity_choice_pictures layout.
    return (ActivityChoicePicturesBinding)bind(component, view, R.layout.activity_choice_pictures);
  }
}
