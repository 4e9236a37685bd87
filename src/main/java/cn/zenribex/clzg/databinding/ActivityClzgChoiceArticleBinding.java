/*
 * Exposes the views of the article-choice screen layout as typed, non-null final fields, and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate or bind overload without a component argument fetches the default binding
 * component and forwards to its deprecated twin. That twin passes the layout resource to the
 * data-binding base class, which creates the concrete subclass and calls the protected constructor
 * to store the twelve views.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import top.androidman.SuperButton;

/**
 * Abstract, so instances come only from inflate or bind; every view field is fixed at construction
 * and never reassigned.
 */
public abstract class ActivityClzgChoiceArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView anchorBtnPublish;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CheckBox rbGird;

  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SuperButton sbChoiceList;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final TextView title;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final RelativeLayout vUser;

  /**
   * Views arrive in alphabetical field order rather than layout order; the subclass pulls each one
   * from its slot in the mapped view array before calling here, and _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected ActivityClzgChoiceArticleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView anchorBtnPublish, FrameLayout container, CheckBox rbGird,
      WrapperRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SuperButton sbChoiceList,
      MultipleStatusView statusView, SearchView svSearch, TextView title, MToolbar toolbar,
      TextView tvHint, RelativeLayout vUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorBtnPublish = anchorBtnPublish;
    this.container = container;
    this.rbGird = rbGird;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sbChoiceList = sbChoiceList;
    this.statusView = statusView;
    this.svSearch = svSearch;
    this.title = title;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
    this.vUser = vUser;
  }

  /**
   * Inflates without a parent ViewGroup, so the returned root view is detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityClzgChoiceArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgChoiceArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgChoiceArticleBinding>inflateInternal(inflater, R.layout.activity_clzg_choice_article, null, false, component);
  }

  /**
   * With attachToRoot false the parent only supplies layout params for the root view; with true
   * the inflated root is also added to that parent.
   */
  @NonNull
  public static ActivityClzgChoiceArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgChoiceArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgChoiceArticleBinding>inflateInternal(inflater, R.layout.activity_clzg_choice_article, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from the same layout instead of inflating a new
   * hierarchy.
   */
  public static ActivityClzgChoiceArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityClzgChoiceArticleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base call returns a general ViewDataBinding keyed by the layout resource, so it is
    // narrowed to this type here.
    return (ActivityClzgChoiceArticleBinding)bind(component, view, R.layout.activity_clzg_choice_article);
  }
}
