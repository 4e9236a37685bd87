/*
 * Exposes item_post_detail_mention's rvTags list and its location and mention text views, plus
 * static factories to inflate the layout or bind a view already inflated. Every factory resolves
 * to ViewDataBinding's inflateInternal or bind with R.layout.item_post_detail_mention.
 * DataBindingUtil's default component fills in when none is passed.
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
 * Base binding for item_post_detail_mention: the views with ids, no variables.
 */
public abstract class ItemPostDetailMentionBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvTags;

  @NonNull
  public final android.widget.TextView tvLocation;

  @NonNull
  public final android.widget.TextView tvMention;


  /**
   * A subclass supplies the three views once it has mapped the layout. The field count goes
   * straight to ViewDataBinding.
   */
  protected ItemPostDetailMentionBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView rvTags, android.widget.TextView tvLocation, android.widget.TextView tvMention) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTags = rvTags;
    this.tvLocation = tvLocation;
    this.tvMention = tvMention;
  }

  @NonNull
  public static ItemPostDetailMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the view to root and only taking layout params from it.
    return ViewDataBinding.<ItemPostDetailMentionBinding>inflateInternal(inflater, R.layout.item_post_detail_mention, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostDetailMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemPostDetailMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is returned detached.
    return ViewDataBinding.<ItemPostDetailMentionBinding>inflateInternal(inflater, R.layout.item_post_detail_mention, null, false, component);
  }

  public static ItemPostDetailMentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemPostDetailMentionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_post_detail_mention, because the binding found is cast to
    // this type.
    return (ItemPostDetailMentionBinding)bind(component, view, R.layout.item_post_detail_mention);
  }
}
