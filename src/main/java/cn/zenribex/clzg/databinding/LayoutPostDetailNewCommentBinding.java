/*
 * Exposes an ImageView and a TextView of R.layout.layout_post_detail_new_comment as final fields,
 * and no variables can be set. The static inflate overloads build a new view tree and the bind
 * overloads wrap one that exists. The shorter overloads add DataBindingUtil's default component
 * and delegate, so every path ends in inflateInternal or ViewDataBinding.bind. Either way the
 * subclass fills both fields from its mapped views before the binding is returned.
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
 * Base binding for layout_post_detail_new_comment: the views with ids, no variables.
 */
public abstract class LayoutPostDetailNewCommentBinding extends ViewDataBinding {
  /**
   * Image view found by id; final, set once, never null.
   */
  @NonNull
  public final android.widget.ImageView ivEmptyComment;

  @NonNull
  public final android.widget.TextView tvEmptyComment;


  /**
   * Called by the subclass with the views already cast; the local field count is passed through to
   * ViewDataBinding.
   */
  protected LayoutPostDetailNewCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivEmptyComment, android.widget.TextView tvEmptyComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmptyComment = ivEmptyComment;
    this.tvEmptyComment = tvEmptyComment;
  }

  @NonNull
  public static LayoutPostDetailNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the view stays
    // detached.
    return ViewDataBinding.<LayoutPostDetailNewCommentBinding>inflateInternal(inflater, R.layout.layout_post_detail_new_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the caller must add the returned root to a container.
    return ViewDataBinding.<LayoutPostDetailNewCommentBinding>inflateInternal(inflater, R.layout.layout_post_detail_new_comment, null, false, component);
  }

  public static LayoutPostDetailNewCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPostDetailNewCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast turns the general result into this type.
    return (LayoutPostDetailNewCommentBinding)bind(component, view, R.layout.layout_post_detail_new_comment);
  }
}
