/*
 * Gives typed access to the picture-choice dialog layout: an example image, the tvWarring text and
 * three text buttons for camera, gallery and cancel. A single bindable onClick listener is
 * attached to all three buttons, so the listener must tell them apart by the view it receives. The
 * abstract setter lets the concrete class record the listener and schedule a rebind, and
 * getOnClick returns the stored value. Instances come from the inflate overloads or from bind on
 * an existing view.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.clzg.R;

/**
 * Base binding for dialog_clzg_auth_picture_choice: the example picture, the warning text and the camera, gallery and cancel buttons, which share the onClick variable.
 */
public abstract class DialogClzgAuthPictureChoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOpenCamera;

  @NonNull
  public final TextView btnOpenGallery;

  @NonNull
  public final ImageView ivExampleImage;

  @NonNull
  public final TextView tvWarring;

  /**
   * Null until setOnClick runs; a null value is passed to the buttons unchanged.
   */
  @Bindable
  protected android.view.View.OnClickListener mOnClick;

  /**
   * Parameter order is by field name, so the cancel button comes first even though the subclass
   * takes it from slot 5.
   */
  protected DialogClzgAuthPictureChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, TextView btnOpenCamera, TextView btnOpenGallery, ImageView ivExampleImage, TextView tvWarring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOpenCamera = btnOpenCamera;
    this.btnOpenGallery = btnOpenGallery;
    this.ivExampleImage = ivExampleImage;
    this.tvWarring = tvWarring;
  }

  /**
   * Implementations store the listener; the buttons receive it only on the next executeBindings.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static DialogClzgAuthPictureChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogClzgAuthPictureChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates with the picture-choice layout id; when attachToRoot is true, the tree is added to
    // root.
    return ViewDataBinding.<DialogClzgAuthPictureChoiceBinding>inflateInternal(inflater, R.layout.dialog_clzg_auth_picture_choice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClzgAuthPictureChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogClzgAuthPictureChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, since no parent is given.
    return ViewDataBinding.<DialogClzgAuthPictureChoiceBinding>inflateInternal(inflater, R.layout.dialog_clzg_auth_picture_choice, null, false, component);
  }

  public static DialogClzgAuthPictureChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static DialogClzgAuthPictureChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and casts the result to this type.
    return (DialogClzgAuthPictureChoiceBinding)bind(component, view, R.layout.dialog_clzg_auth_picture_choice);
  }
}
