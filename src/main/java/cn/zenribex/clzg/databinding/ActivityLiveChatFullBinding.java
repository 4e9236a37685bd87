/*
 * Provides typed references to the views of activity_live_chat_full, plus static factories that
 * inflate or wrap that layout. The constructor stores the views handed in by the concrete
 * subclass, and every field is a view, so no nested binding is registered. The inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.activity_live_chat_full, and the bind
 * overloads in ViewDataBinding.bind with that same id.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.widget.LikeViewOpt;
import cn.zenribex.clzg.widget.VideosJzvdStd;

import com.google.android.material.tabs.TabLayout;
import com.kaisengao.likeview.like.KsgLikeView;

public abstract class ActivityLiveChatFullBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView etComment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final VideosJzvdStd jzVideo;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutFans;

  @NonNull
  public final KsgLikeView liveView;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LikeViewOpt lvSet;

  @NonNull
  public final TabLayout tlMineColumn;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvActivityTime;

  @NonNull
  public final ViewPager vpMineList;

  /**
   * The parameter order decides which view goes to which field, so the subclass's call must match
   * it exactly.
   */
  protected ActivityLiveChatFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLike, ImageView btnShare, TextView etComment, ImageView ivClose,
      VideosJzvdStd jzVideo, View layoutFans, KsgLikeView liveView, LinearLayout llComment,
      LikeViewOpt lvSet, TabLayout tlMineColumn, TextView tvActivityName, TextView tvActivityTime,
      ViewPager vpMineList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLike = btnLike;
    this.btnShare = btnShare;
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.jzVideo = jzVideo;
    this.layoutFans = layoutFans;
    this.liveView = liveView;
    this.llComment = llComment;
    this.lvSet = lvSet;
    this.tlMineColumn = tlMineColumn;
    this.tvActivityName = tvActivityName;
    this.tvActivityTime = tvActivityTime;
    this.vpMineList = vpMineList;
  }

  /**
   * Default-component overload; attachToRoot decides whether the new root is added to root.
   */
  @NonNull
  public static ActivityLiveChatFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveChatFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveChatFullBinding>inflateInternal(inflater, R.layout.activity_live_chat_full, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view is created detached.
   */
  @NonNull
  public static ActivityLiveChatFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveChatFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveChatFullBinding>inflateInternal(inflater, R.layout.activity_live_chat_full, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_live_chat_full.
   */
  public static ActivityLiveChatFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveChatFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type.
    return (ActivityLiveChatFullBinding)bind(component, view, R.layout.activity_live_chat_full);
  }
}
