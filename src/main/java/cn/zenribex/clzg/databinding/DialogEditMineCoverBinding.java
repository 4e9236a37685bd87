/*
 * Exposes the four text views of dialog_edit_mine_cover as final fields and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the deprecated overload, which passes the layout id to ViewDataBinding. The concrete subclass
 * then locates the views and supplies them to the constructor. The fields are assigned once there
 * and never reassigned.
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
 * Base binding for dialog_edit_mine_cover: the views with ids, no variables.
 */
public abstract class DialogEditMineCoverBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCamera;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvDeleteCover;

  @NonNull
  public final android.widget.TextView tvGallery;


  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observed
   * fields, which is zero for this layout.
   */
  protected DialogEditMineCoverBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCamera, android.widget.TextView tvCancel, android.widget.TextView tvDeleteCover, android.widget.TextView tvGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvDeleteCover = tvDeleteCover;
    this.tvGallery = tvGallery;
  }

  @NonNull
  public static DialogEditMineCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogEditMineCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditMineCoverBinding>inflateInternal(inflater, R.layout.dialog_edit_mine_cover, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditMineCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogEditMineCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the binding's root view to a
    // container itself.
    return ViewDataBinding.<DialogEditMineCoverBinding>inflateInternal(inflater, R.layout.dialog_edit_mine_cover, null, false, component);
  }

  public static DialogEditMineCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static DialogEditMineCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from dialog_edit_mine_cover.
    return (DialogEditMineCoverBinding)bind(component, view, R.layout.dialog_edit_mine_cover);
  }
}
