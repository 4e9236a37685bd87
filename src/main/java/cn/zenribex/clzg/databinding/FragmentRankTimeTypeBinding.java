/*
 * Abstract holder for the seven views of fragment_rank_time_type: a tab strip, a pager and a
 * user-info block made of an avatar, a number, a name and a remark. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and bind reaches ViewDataBinding.bind, with
 * the default binding component unless one is passed in. A subclass fills the final fields through
 * the protected constructor after locating the views.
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
 * Base binding for fragment_rank_time_type: the views with ids, no variables.
 */
public abstract class FragmentRankTimeTypeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUserInfo;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tlTimeType;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvUsername;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpRank;


  /**
   * The view parameters follow field-name order, not the layout's slot order, so a subclass must
   * pass each view in exactly this position. Because the types repeat (three TextViews), swapping
   * two of them would still compile.
   */
  protected FragmentRankTimeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clUserInfo, android.widget.ImageView ivAvatar, com.google.android.material.tabs.TabLayout tlTimeType, android.widget.TextView tvNumber, android.widget.TextView tvRemark, android.widget.TextView tvUsername, androidx.viewpager.widget.ViewPager vpRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUserInfo = clUserInfo;
    this.ivAvatar = ivAvatar;
    this.tlTimeType = tlTimeType;
    this.tvNumber = tvNumber;
    this.tvRemark = tvRemark;
    this.tvUsername = tvUsername;
    this.vpRank = vpRank;
  }

  @NonNull
  public static FragmentRankTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, if one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRankTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params for the inflated root.
    return ViewDataBinding.<FragmentRankTimeTypeBinding>inflateInternal(inflater, R.layout.fragment_rank_time_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankTimeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRankTimeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach the tree.
    return ViewDataBinding.<FragmentRankTimeTypeBinding>inflateInternal(inflater, R.layout.fragment_rank_time_type, null, false, component);
  }

  public static FragmentRankTimeTypeBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentRankTimeTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_rank_time_type tree, since the result is cast to
    // this type.
    return (FragmentRankTimeTypeBinding)bind(component, view, R.layout.fragment_rank_time_type);
  }
}
