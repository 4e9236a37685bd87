/*
 * Abstract binding for the collection-details layout that exposes each view with an id as a public
 * final field. Three included sub-layouts appear as nested binding objects rather than as views. A
 * subclass maps the inflated tree and passes the views to the protected constructor, which assigns
 * every field once and attaches the nested bindings. The static inflate and bind methods are the
 * entry points: overloads without a component parameter pass DataBindingUtil's default component
 * to the deprecated overloads, which call ViewDataBinding to inflate or bind
 * R.layout.activity_collection_details.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.widget.CustomNestedScrollView;
import cn.zenribex.clzg.widget.NumImageView;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import me.itangqi.waveloadingview.WaveLoadingView;

import top.androidman.SuperButton;

public abstract class ActivityCollectionDetailsBinding extends ViewDataBinding {
  /**
   * Like every field in this class, it is final and is set only once, by the constructor.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView btnSendPost;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView ivBg;

  /**
   * Declared as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View ivBgFake;

  @NonNull
  public final ImageView ivHeaderBg;

  /**
   * Typed as the app's own NumImageView widget, not a standard ImageView.
   */
  @NonNull
  public final NumImageView ivLevel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUserdata;

  /**
   * Both this list and rvRecommendPost use the WrapperRecyclerView type from the common module.
   */
  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final WrapperRecyclerView rvRecommendPost;

  @NonNull
  public final SuperButton sbCollectionNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvGetMore;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSns;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView username;

  @NonNull
  public final AppBarLayout vAppbar;

  /**
   * A nested binding for an included layout, not a view. Its root view is reached through
   * getRoot().
   */
  @NonNull
  public final LayoutPostDetailAuthorBinding vAuthor;

  @NonNull
  public final CustomNestedScrollView vScroll;

  /**
   * Also a nested binding. Its views belong to the comment-header layout included inside llShare.
   */
  @NonNull
  public final ItemPostDetailCommentHeaderBinding vShare;

  @NonNull
  public final RelativeLayout vUser;

  @NonNull
  public final View viewFake;

  /**
   * Nested binding for the publish-status layout, which is included directly under the root
   * container.
   */
  @NonNull
  public final CollectionDetailsPublishStatusBinding viewPs;

  @NonNull
  public final WaveLoadingView waveLoadingView;

  /**
   * _localFieldCount sets how many observed local fields the base class tracks. The implementation
   * passes 3, one for each nested binding.
   */
  protected ActivityCollectionDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, ImageView btnSendPost,
      CoordinatorLayout container, ImageView ivBg, View ivBgFake, ImageView ivHeaderBg,
      NumImageView ivLevel, ImageView ivMore, ImageView ivSort, LinearLayout llShare,
      LinearLayout llUserdata, WrapperRecyclerView recyclerView, RelativeLayout rlUser,
      WrapperRecyclerView rvRecommendPost, SuperButton sbCollectionNum, TextView title,
      MToolbar toolbar, TextView tvGetMore, TextView tvNoData, TextView tvPostTitle,
      TextView tvProgress, TextView tvSns, TextView tvSort, TextView tvTitle, TextView username,
      AppBarLayout vAppbar, LayoutPostDetailAuthorBinding vAuthor, CustomNestedScrollView vScroll,
      ItemPostDetailCommentHeaderBinding vShare, RelativeLayout vUser, View viewFake,
      CollectionDetailsPublishStatusBinding viewPs, WaveLoadingView waveLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnSendPost = btnSendPost;
    this.container = container;
    this.ivBg = ivBg;
    this.ivBgFake = ivBgFake;
    this.ivHeaderBg = ivHeaderBg;
    this.ivLevel = ivLevel;
    this.ivMore = ivMore;
    this.ivSort = ivSort;
    this.llShare = llShare;
    this.llUserdata = llUserdata;
    this.recyclerView = recyclerView;
    this.rlUser = rlUser;
    this.rvRecommendPost = rvRecommendPost;
    this.sbCollectionNum = sbCollectionNum;
    this.title = title;
    this.toolbar = toolbar;
    this.tvGetMore = tvGetMore;
    this.tvNoData = tvNoData;
    this.tvPostTitle = tvPostTitle;
    this.tvProgress = tvProgress;
    this.tvSns = tvSns;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
    this.username = username;
    this.vAppbar = vAppbar;
    this.vAuthor = vAuthor;
    // Registers this binding as the child's container, so the child's rebind requests are routed
    // through this binding.
    setContainedBinding(this.vAuthor);
    this.vScroll = vScroll;
    this.vShare = vShare;
    setContainedBinding(this.vShare);
    this.vUser = vUser;
    this.viewFake = viewFake;
    this.viewPs = viewPs;
    setContainedBinding(this.viewPs);
    this.waveLoadingView = waveLoadingView;
  }

  /**
   * Passes DataBindingUtil's default component along with the caller's parent and attach flag.
   */
  @NonNull
  public static ActivityCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it.
    return ViewDataBinding.<ActivityCollectionDetailsBinding>inflateInternal(inflater, R.layout.activity_collection_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionDetailsBinding>inflateInternal(inflater, R.layout.activity_collection_details, null, false, component);
  }

  /**
   * The view passed in must be the root of this layout. The default component is added before
   * delegating.
   */
  @NonNull
  public static ActivityCollectionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind lookup returns a general binding, which is cast to this type.
    return (ActivityCollectionDetailsBinding)bind(component, view, R.layout.activity_collection_details);
  }
}
