/*
 * Exposes item_post_detail_like_user_header's title and count text views and its rvLikeUsers list,
 * with static factories to inflate that layout or bind an existing view. The inflate overloads end
 * in ViewDataBinding's inflateInternal and the bind overloads end in bind, each with
 * R.layout.item_post_detail_like_user_header. Where no component is passed, DataBindingUtil's
 * default one is used.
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
 * Base binding for item_post_detail_like_user_header: the views with ids, no variables.
 */
public abstract class ItemPostDetailLikeUserHeaderBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvLikeUsers;

  @NonNull
  public final android.widget.TextView tvLikeNum;

  @NonNull
  public final android.widget.TextView tvLikeTitle;


  /**
   * The three views come from a subclass after it maps the layout. The field count is handed
   * straight to ViewDataBinding.
   */
  protected ItemPostDetailLikeUserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView rvLikeUsers, android.widget.TextView tvLikeNum, android.widget.TextView tvLikeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLikeUsers = rvLikeUsers;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeTitle = tvLikeTitle;
  }

  @NonNull
  public static ItemPostDetailLikeUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailLikeUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout params; with true, the inflated view
    // is added to it.
    return ViewDataBinding.<ItemPostDetailLikeUserHeaderBinding>inflateInternal(inflater, R.layout.item_post_detail_like_user_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostDetailLikeUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailLikeUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated view is not attached and gets no container layout params.
    return ViewDataBinding.<ItemPostDetailLikeUserHeaderBinding>inflateInternal(inflater, R.layout.item_post_detail_like_user_header, null, false, component);
  }

  public static ItemPostDetailLikeUserHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemPostDetailLikeUserHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root of item_post_detail_like_user_header, since the result is cast to this
    // type.
    return (ItemPostDetailLikeUserHeaderBinding)bind(component, view, R.layout.item_post_detail_like_user_header);
  }
}
