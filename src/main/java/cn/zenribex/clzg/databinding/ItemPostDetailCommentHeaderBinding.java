/*
 * Exposes the two text views with ids in item_post_detail_comment_header, together with factories
 * that inflate that layout or bind a view already inflated. Every path reaches ViewDataBinding's
 * inflateInternal or bind with R.layout.item_post_detail_comment_header. The overloads without a
 * component use DataBindingUtil's default component.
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
 * Base binding for item_post_detail_comment_header: the views with ids, no variables.
 */
public abstract class ItemPostDetailCommentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnHotComment;

  @NonNull
  public final android.widget.TextView tvCommentTitle;


  /**
   * A subclass passes in both views after mapping the layout. The field count goes straight to
   * ViewDataBinding.
   */
  protected ItemPostDetailCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnHotComment, android.widget.TextView tvCommentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHotComment = btnHotComment;
    this.tvCommentTitle = tvCommentTitle;
  }

  @NonNull
  public static ItemPostDetailCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ItemPostDetailCommentHeaderBinding>inflateInternal(inflater, R.layout.item_post_detail_comment_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostDetailCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is left unattached and gets no layout params from
    // a container.
    return ViewDataBinding.<ItemPostDetailCommentHeaderBinding>inflateInternal(inflater, R.layout.item_post_detail_comment_header, null, false, component);
  }

  public static ItemPostDetailCommentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemPostDetailCommentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of item_post_detail_comment_header, because the result
    // is cast to this type.
    return (ItemPostDetailCommentHeaderBinding)bind(component, view, R.layout.item_post_detail_comment_header);
  }
}
