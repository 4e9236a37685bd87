/*
 * Typed holder for the views of activity_mine_tags_list, a screen with two tag lists, a header
 * area, a toolbar and a text view. Callers get an instance only through the static inflate or bind
 * methods. These send the fixed layout id to ViewDataBinding, which builds the generated subclass,
 * and that subclass fills the final fields through the protected constructor. The overloads
 * without a component use DataBindingUtil's default one.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityMineTagsListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeadBg;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final WrapperRecyclerView rvMineTag;

  @NonNull
  public final WrapperRecyclerView rvRecommendTag;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvNoFollow;

  /**
   * Stores each view in its final field. The subclass must pass the views in exactly this
   * parameter order, or a view would be stored in the wrong field.
   */
  protected ActivityMineTagsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeadBg, ImageView ivHeaderBg, ImageView ivUserHead,
      WrapperRecyclerView rvMineTag, WrapperRecyclerView rvRecommendTag, MToolbar toolbar,
      TextView tvNoFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeadBg = flHeadBg;
    this.ivHeaderBg = ivHeaderBg;
    this.ivUserHead = ivUserHead;
    this.rvMineTag = rvMineTag;
    this.rvRecommendTag = rvRecommendTag;
    this.toolbar = toolbar;
    this.tvNoFollow = tvNoFollow;
  }

  @NonNull
  public static ActivityMineTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout goes under root. With false it is returned
    // detached, but with root's layout parameters.
    return ViewDataBinding.<ActivityMineTagsListBinding>inflateInternal(inflater, R.layout.activity_mine_tags_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineTagsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineTagsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the result has no parent-derived layout parameters.
    return ViewDataBinding.<ActivityMineTagsListBinding>inflateInternal(inflater, R.layout.activity_mine_tags_list, null, false, component);
  }

  public static ActivityMineTagsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineTagsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_mine_tags_list. The layout id given here is
    // what selects this binding type.
    return (ActivityMineTagsListBinding)bind(component, view, R.layout.activity_mine_tags_list);
  }
}
