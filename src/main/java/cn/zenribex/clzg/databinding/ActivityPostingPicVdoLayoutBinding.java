/*
 * Gives typed access to the six views of the activity_posting_pic_vdo_layout layout: three images,
 * two editable text fields and one text view. Each is held in a final field that the protected
 * constructor sets once. The static inflate and bind methods resolve the layout through
 * ViewDataBinding using its layout id. The posting-page binding holds one of these as an included
 * child and drives its binding passes.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class ActivityPostingPicVdoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPostvdoCover;

  @NonNull
  public final ImageView ivPostvdoPlay;

  @NonNull
  public final ImageView ivPostvdoVideo;

  @NonNull
  public final EditText tvPostvdoContent;

  @NonNull
  public final TextView tvPostvdoEditBack;

  @NonNull
  public final EditText tvPostvdoTitle;

  /**
   * This layout has no included bindings, so unlike the posting-page binding nothing is registered
   * with setContainedBinding; the subclass passes 0 local fields.
   */
  protected ActivityPostingPicVdoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPostvdoCover, ImageView ivPostvdoPlay,
      ImageView ivPostvdoVideo, EditText tvPostvdoContent, TextView tvPostvdoEditBack,
      EditText tvPostvdoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPostvdoCover = ivPostvdoCover;
    this.ivPostvdoPlay = ivPostvdoPlay;
    this.ivPostvdoVideo = ivPostvdoVideo;
    this.tvPostvdoContent = tvPostvdoContent;
    this.tvPostvdoEditBack = tvPostvdoEditBack;
    this.tvPostvdoTitle = tvPostvdoTitle;
  }

  @NonNull
  public static ActivityPostingPicVdoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ActivityPostingPicVdoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only provides layout
    // params.
    return ViewDataBinding.<ActivityPostingPicVdoLayoutBinding>inflateInternal(inflater, R.layout.activity_posting_pic_vdo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostingPicVdoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ActivityPostingPicVdoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityPostingPicVdoLayoutBinding>inflateInternal(inflater, R.layout.activity_posting_pic_vdo_layout, null, false, component);
  }

  public static ActivityPostingPicVdoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ActivityPostingPicVdoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_posting_pic_vdo_layout, because the lookup uses
    // that layout id.
    return (ActivityPostingPicVdoLayoutBinding)bind(component, view, R.layout.activity_posting_pic_vdo_layout);
  }
}
