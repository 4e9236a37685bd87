/*
 * Abstract holder for the three views of fragment_rank_list, plus the static factories that
 * produce it. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and bind goes through ViewDataBinding.bind. Both pass a binding component, which defaults to
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views, already located
 * and cast, through the protected constructor.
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
 * Base binding for fragment_rank_list: the views with ids, no variables.
 */
public abstract class FragmentRankListBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView recyclerView;

  @NonNull
  public final cn.zenribex.common.widget.AppSwipeRefreshLayout refreshLayout;

  @NonNull
  public final cn.zenribex.common.views.MultipleStatusView statusView;


  /**
   * _localFieldCount sizes the observer slots that the base class keeps; the subclass passes 0.
   */
  protected FragmentRankListBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView recyclerView, cn.zenribex.common.widget.AppSwipeRefreshLayout refreshLayout, cn.zenribex.common.views.MultipleStatusView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps any adapters of a registered DataBindingComponent in
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params and the tree
    // is not added to it.
    return ViewDataBinding.<FragmentRankListBinding>inflateInternal(inflater, R.layout.fragment_rank_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to be resolved
    // against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach the tree.
    return ViewDataBinding.<FragmentRankListBinding>inflateInternal(inflater, R.layout.fragment_rank_list, null, false, component);
  }

  public static FragmentRankListBinding bind(@NonNull View view) {
    // Binds a view tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentRankListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_rank_list; the cast assumes that the
    // binding returned for it is of this type.
    return (FragmentRankListBinding)bind(component, view, R.layout.fragment_rank_list);
  }
}
