/*
 * Exposes typed references to the views of the activity_edit_collection layout, plus static
 * factories that produce a binding for it. The constructor only stores the view objects it is
 * given; the concrete subclass finds them in the inflated hierarchy and passes them in. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_edit_collection.
 * Both bind overloads go through ViewDataBinding.bind with that same id, so callers either inflate
 * new views or wrap views that already exist.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.TCCustomSwitch;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

import top.androidman.SuperButton;

/**
 * Each field is final and is set once in the constructor. It holds the view whose layout id
 * matches its name, so callers reach it without looking it up.
 */
public abstract class ActivityEditCollectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView anchorBtnCancel;

  @NonNull
  public final ImageView anchorBtnCover;

  @NonNull
  public final TextView anchorBtnPublish;

  @NonNull
  public final TCCustomSwitch anchorBtnStatus;

  @NonNull
  public final SuperButton anchorBtnTips;

  @NonNull
  public final TextView anchorPicTips;

  @NonNull
  public final TextView anchorTvLocation;

  @NonNull
  public final EditText anchorTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WrapperRecyclerView rvRelationList;

  @NonNull
  public final SuperButton sbImport;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvInputActivity;

  @NonNull
  public final TextView tvInputPost;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPrivate;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Subclasses pass the
   * views in exactly this parameter order, so reordering the parameters means reordering every
   * call site the same way.
   */
  protected ActivityEditCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anchorBtnCancel, ImageView anchorBtnCover, TextView anchorBtnPublish,
      TCCustomSwitch anchorBtnStatus, SuperButton anchorBtnTips, TextView anchorPicTips,
      TextView anchorTvLocation, EditText anchorTvTitle, ImageView ivBack,
      WrapperRecyclerView rvRelationList, SuperButton sbImport, MToolbar toolbar,
      TextView tvInputActivity, TextView tvInputPost, TextView tvOpen, TextView tvPrivate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorBtnCancel = anchorBtnCancel;
    this.anchorBtnCover = anchorBtnCover;
    this.anchorBtnPublish = anchorBtnPublish;
    this.anchorBtnStatus = anchorBtnStatus;
    this.anchorBtnTips = anchorBtnTips;
    this.anchorPicTips = anchorPicTips;
    this.anchorTvLocation = anchorTvLocation;
    this.anchorTvTitle = anchorTvTitle;
    this.ivBack = ivBack;
    this.rvRelationList = rvRelationList;
    this.sbImport = sbImport;
    this.toolbar = toolbar;
    this.tvInputActivity = tvInputActivity;
    this.tvInputPost = tvInputPost;
    this.tvOpen = tvOpen;
    this.tvPrivate = tvPrivate;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the new root is not added to
   * root, which then only supplies layout parameters.
   */
  @NonNull
  public static ActivityEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCollectionBinding>inflateInternal(inflater, R.layout.activity_edit_collection, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the root view is created detached and without layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityEditCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCollectionBinding>inflateInternal(inflater, R.layout.activity_edit_collection, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_edit_collection instead of inflating a
   * new one.
   */
  public static ActivityEditCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityEditCollectionBinding)bind(component, view, R.layout.activity_edit_collection);
  }
}
