/*
 * Gives typed access to the views of layout_tag_details_header: a follow TextView, a cover
 * ImageView, a WrapperRecyclerView and two TextViews. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.layout_tag_details_header. Those without a
 * component supply DataBindingUtil.getDefaultComponent(). The bind overloads wrap a tree that is
 * already inflated. A subclass locates each view and passes it to the protected constructor.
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
 * Base binding for layout_tag_details_header: the views with ids, no variables.
 */
public abstract class LayoutTagDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnFollow;

  @NonNull
  public final android.widget.ImageView ivCover;

  /**
   * rvMembers is declared as WrapperRecyclerView, not a framework type, so the layout must use
   * that exact class at rv_members. Otherwise the cast in the subclass throws ClassCastException.
   */
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvMembers;

  @NonNull
  public final android.widget.TextView tvTagName;

  @NonNull
  public final android.widget.TextView tvTagNum;


  /**
   * Each parameter is stored once in a final field. Nothing here checks for null, so the subclass
   * must deliver every view.
   */
  protected LayoutTagDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnFollow, android.widget.ImageView ivCover, cn.zenribex.common.widget.WrapperRecyclerView rvMembers, android.widget.TextView tvTagName, android.widget.TextView tvTagNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.ivCover = ivCover;
    this.rvMembers = rvMembers;
    this.tvTagName = tvTagName;
    this.tvTagNum = tvTagNum;
  }

  @NonNull
  public static LayoutTagDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutTagDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through unchanged, just as in LayoutInflater.inflate.
    return ViewDataBinding.<LayoutTagDetailsHeaderBinding>inflateInternal(inflater, R.layout.layout_tag_details_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTagDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutTagDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and no attaching, so the returned root is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<LayoutTagDetailsHeaderBinding>inflateInternal(inflater, R.layout.layout_tag_details_header, null, false, component);
  }

  public static LayoutTagDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutTagDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in has to be the root of a layout_tag_details_header tree. The cast relies
    // on the binding created for that layout id being this type.
    return (LayoutTagDetailsHeaderBinding)bind(component, view, R.layout.layout_tag_details_header);
  }
}
