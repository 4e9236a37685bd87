/*
 * Exposes the comment section of the post detail layout, a recycler list and a more-comments text
 * view, and supplies the static inflate and bind entry points. The short overloads add the default
 * binding component and forward to the deprecated ones. Those forward to ViewDataBinding with
 * R.layout.layout_post_detail_comment, which yields the concrete binding that sets the two fields.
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
 * Base binding for layout_post_detail_comment: the views with ids, no variables.
 */
public abstract class LayoutPostDetailCommentBinding extends ViewDataBinding {
  /**
   * A TextView, not a Button, so any click handling has to be attached by the code that uses this
   * binding.
   */
  @NonNull
  public final android.widget.TextView btnMoreComment;

  /**
   * The comment list. Its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvComments;


  /**
   * Both views come from the subclass's id lookup and are stored once.
   */
  protected LayoutPostDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnMoreComment, cn.zenribex.common.widget.WrapperRecyclerView rvComments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMoreComment = btnMoreComment;
    this.rvComments = rvComments;
  }

  @NonNull
  public static LayoutPostDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root; attachToRoot controls whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostDetailCommentBinding>inflateInternal(inflater, R.layout.layout_post_detail_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<LayoutPostDetailCommentBinding>inflateInternal(inflater, R.layout.layout_post_detail_comment, null, false, component);
  }

  public static LayoutPostDetailCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPostDetailCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view carrying this layout's binding; bind on a view from another
    // layout returns a different binding type.
    return (LayoutPostDetailCommentBinding)bind(component, view, R.layout.layout_post_detail_comment);
  }
}
