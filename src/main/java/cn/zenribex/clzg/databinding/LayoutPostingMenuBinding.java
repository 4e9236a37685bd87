/*
 * Holds six TextViews of R.layout.layout_posting_menu as final fields, in the alphabetical order
 * of their names, with no bindable values. Callers inflate the layout or wrap an existing view
 * through bind. The shorter overloads add DataBindingUtil's default component and delegate to the
 * longer ones. Unlike the other bindings here, both bind overloads are marked @NonNull.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Binding for layout_posting_menu: the row of insert choices (text, picture, video, location, audio, article) of the post editor; no variables.
 */
public abstract class LayoutPostingMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView addAudio;

  @NonNull
  public final TextView addImage;

  @NonNull
  public final TextView addLocation;

  @NonNull
  public final TextView addPostContent;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView addVideo;

  /**
   * The parameters follow the alphabetical order of the fields, not the slot order, so the
   * subclass maps each slot to its field by index.
   */
  protected LayoutPostingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addAudio,
      TextView addImage,
      TextView addLocation,
      TextView addPostContent,
      TextView addText,
      TextView addVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAudio = addAudio;
    this.addImage = addImage;
    this.addLocation = addLocation;
    this.addPostContent = addPostContent;
    this.addText = addText;
    this.addVideo = addVideo;
  }

  @NonNull
  public static LayoutPostingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view gets root's layout parameters but is not added to root unless attachToRoot is true.
    return ViewDataBinding.<LayoutPostingMenuBinding>inflateInternal(inflater, R.layout.layout_posting_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied.
    return ViewDataBinding.<LayoutPostingMenuBinding>inflateInternal(inflater, R.layout.layout_posting_menu, null, false, component);
  }

  @NonNull
  public static LayoutPostingMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostingMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind selects the binding class by layout id, and the cast narrows the
    // general type it returns.
    return (LayoutPostingMenuBinding)bind(component, view, R.layout.layout_posting_menu);
  }
}
