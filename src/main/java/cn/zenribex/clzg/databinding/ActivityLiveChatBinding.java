/*
 * Holds typed references to the views of activity_live_chat, including the nested binding of an
 * included send-message layout, plus static factories that inflate or wrap that layout. The
 * constructor stores the views supplied by the concrete subclass and registers the nested binding
 * as contained in this one. That lets rebinding and lifecycle changes reach the nested binding.
 * The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_live_chat, and the bind overloads in ViewDataBinding.bind with that same id.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.widget.MyJzvdStd;
import cn.zenribex.common.views.MToolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityLiveChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MyJzvdStd jzVideo;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutFans;

  @NonNull
  public final LinearLayout llLiveIng;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TabLayout tlMineColumn;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvOnlinenum;

  @NonNull
  public final AppBarLayout vAppbar;

  @NonNull
  public final CollapsingToolbarLayout vToolbarLayout;

  /**
   * A binding object for the included layout rather than a single view.
   */
  @NonNull
  public final FragmentActivityBottonSendmessageBinding viewSend;

  @NonNull
  public final ViewPager vpMineList;

  protected ActivityLiveChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, MyJzvdStd jzVideo, View layoutFans, LinearLayout llLiveIng,
      LinearLayout llMenu, TabLayout tlMineColumn, MToolbar toolbar, TextView tvOnlinenum,
      AppBarLayout vAppbar, CollapsingToolbarLayout vToolbarLayout,
      FragmentActivityBottonSendmessageBinding viewSend, ViewPager vpMineList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.jzVideo = jzVideo;
    this.layoutFans = layoutFans;
    this.llLiveIng = llLiveIng;
    this.llMenu = llMenu;
    this.tlMineColumn = tlMineColumn;
    this.toolbar = toolbar;
    this.tvOnlinenum = tvOnlinenum;
    this.vAppbar = vAppbar;
    this.vToolbarLayout = vToolbarLayout;
    this.viewSend = viewSend;
    // Makes this binding the container of viewSend, so rebind requests from the child go through
    // this one. The call passes the field, so the field must already be assigned.
    setContainedBinding(this.viewSend);
    this.vpMineList = vpMineList;
  }

  /**
   * Default-component overload; attachToRoot decides whether the new root is added to root.
   */
  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveChatBinding>inflateInternal(inflater, R.layout.activity_live_chat, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view is created detached.
   */
  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveChatBinding>inflateInternal(inflater, R.layout.activity_live_chat, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_live_chat.
   */
  public static ActivityLiveChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type.
    return (ActivityLiveChatBinding)bind(component, view, R.layout.activity_live_chat);
  }
}
