/*
 * Declares the binding for the post-detail screen. It holds view fields filled by the protected
 * constructor, four of which are child bindings for included menu layouts. It also holds a
 * bindable click listener whose setter is abstract, so a subclass supplies how it is stored and
 * applied. Static inflate and bind factories create instances for R.layout.activity_post_detail,
 * using DataBindingUtil.getDefaultComponent() when no component is given. getClick reads the
 * mClick field that the setter is expected to fill.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import cn.zenribex.clzg.widget.NumImageView;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityPostDetailBinding extends ViewDataBinding {
  /**
   * Arguments are assigned in declaration order, so a subclass must pass them in exactly this
   * order.
   */
  protected ActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView btnAddAttention, LayoutPostDetailMenuFavBinding btnFavor,
      LayoutPostDetailMenuColBinding btnFavorite, LayoutPostDetailMenuBinding btnScrollToComment,
      ImageView btnScrollToTop, LayoutPostDetailMenuBinding btnShare, TCHeartLayout heartLayout,
      NumImageView ivLevel, RelativeLayout llBottomBar, View llHeji, LinearLayout llLiveIng,
      WrapperRecyclerView recyclerView, WrapperRecyclerView rvFake, Toolbar toolbar,
      TextView toolbarTitle, ImageView tvChoiceModel, TextView tvWriteComment, TextView username,
      RelativeLayout vUser, View viewLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnAddAttention = btnAddAttention;
    this.btnFavor = btnFavor;
    // Registers the child as contained in this binding, so a rebind requested by the child is
    // routed through this parent.
    setContainedBinding(this.btnFavor);
    this.btnFavorite = btnFavorite;
    setContainedBinding(this.btnFavorite);
    this.btnScrollToComment = btnScrollToComment;
    setContainedBinding(this.btnScrollToComment);
    // btnScrollToTop is a plain ImageView rather than an included layout, so it is not registered
    // as a contained binding.
    this.btnScrollToTop = btnScrollToTop;
    // btnShare and btnScrollToComment share the LayoutPostDetailMenuBinding type, so the same menu
    // layout is included twice.
    this.btnShare = btnShare;
    setContainedBinding(this.btnShare);
    this.heartLayout = heartLayout;
    this.ivLevel = ivLevel;
    this.llBottomBar = llBottomBar;
    this.llHeji = llHeji;
    this.llLiveIng = llLiveIng;
    this.recyclerView = recyclerView;
    this.rvFake = rvFake;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvChoiceModel = tvChoiceModel;
    this.tvWriteComment = tvWriteComment;
    this.username = username;
    this.vUser = vUser;
    this.viewLike = viewLike;
  }

  /**
   * Returns whatever listener was last stored in mClick, or null if none has been set.
   */
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Abstract, so each concrete subclass decides how the listener is stored and pushed to the
   * views.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_post_detail and returns the binding that inflateInternal creates for it.
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, root, attachToRoot, component);
  }

  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, null, false, component);
  }

  public static ActivityPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_post_detail layout for the cast to this type to
    // hold.
    return (ActivityPostDetailBinding)bind(component, view, R.layout.activity_post_detail);
  }

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnAddAttention;

  @NonNull
  public final LayoutPostDetailMenuFavBinding btnFavor;

  @NonNull
  public final LayoutPostDetailMenuColBinding btnFavorite;

  @NonNull
  public final LayoutPostDetailMenuBinding btnScrollToComment;

  @NonNull
  public final ImageView btnScrollToTop;

  @NonNull
  public final LayoutPostDetailMenuBinding btnShare;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final NumImageView ivLevel;

  @NonNull
  public final RelativeLayout llBottomBar;

  /**
   * Typed as a generic View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View llHeji;

  @NonNull
  public final LinearLayout llLiveIng;

  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final WrapperRecyclerView rvFake;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView tvChoiceModel;

  @NonNull
  public final TextView tvWriteComment;

  @NonNull
  public final TextView username;

  @NonNull
  public final RelativeLayout vUser;

  @NonNull
  public final View viewLike;

  @Bindable
  protected View.OnClickListener mClick;
}
