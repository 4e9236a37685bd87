/*
 * Holds the rank-type screen's tab strip, toolbar, divider view and pager, and offers factories
 * that inflate R.layout.activity_rank_type or bind an existing view to it. Every overload ends in
 * inflateInternal or bind with that layout id, and the ones without a component use
 * DataBindingUtil's default. The layout has no includes, so the constructor only stores views.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityRankTypeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tlRank;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager vpRank;

  /**
   * The order tlRank, toolbar, vLine, vpRank must match the casts in the subclass constructor,
   * since all four are passed by position.
   */
  protected ActivityRankTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tlRank, MToolbar toolbar, View vLine, ViewPager vpRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tlRank = tlRank;
    this.toolbar = toolbar;
    this.vLine = vLine;
    this.vpRank = vpRank;
  }

  @NonNull
  public static ActivityRankTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRankTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate; the returned class is the one
    // registered for this layout id.
    return ViewDataBinding.<ActivityRankTypeBinding>inflateInternal(inflater, R.layout.activity_rank_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityRankTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, with no parent.
    return ViewDataBinding.<ActivityRankTypeBinding>inflateInternal(inflater, R.layout.activity_rank_type, null, false, component);
  }

  public static ActivityRankTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityRankTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityRankTypeBinding)bind(component, view, R.layout.activity_rank_type);
  }
}
