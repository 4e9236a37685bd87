/*
 * Declares the view holder for the post-collection layout. It has one public final field per view
 * with an id, each filled once by the protected constructor from the casts a subclass performs. It
 * also has static factories that inflate R.layout.activity_post_collection or bind an existing
 * view. The overloads without a component use DataBindingUtil.getDefaultComponent(), while the
 * deprecated overloads taking an Object component do the actual work. No variables are declared,
 * so callers use the view fields directly after inflate or bind.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public abstract class ActivityPostCollectionBinding extends ViewDataBinding {
  /**
   * The parameter order must match the argument order in the subclass constructor, because every
   * argument is assigned positionally to the field of the same name.
   */
  protected ActivityPostCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anchorBtnCancel, ImageView anchorBtnCover, TextView anchorBtnPublish,
      TCCustomSwitch anchorBtnStatus, SuperButton anchorBtnTips, TextView anchorPicTips,
      TextView anchorTvLocation, EditText anchorTvTitle, ImageView ivBack, LinearLayout llAddPic,
      RelativeLayout rlStatus, WrapperRecyclerView rvRelationList, SuperButton sbImport,
      SuperButton sbImportArticle, MToolbar toolbar, TextView tvInputActivity, TextView tvInputPost,
      TextView tvOpen, TextView tvPrivate) {
    // The root view and local-field count go to ViewDataBinding before any field is assigned.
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
    this.llAddPic = llAddPic;
    this.rlStatus = rlStatus;
    this.rvRelationList = rvRelationList;
    this.sbImport = sbImport;
    this.sbImportArticle = sbImportArticle;
    this.toolbar = toolbar;
    this.tvInputActivity = tvInputActivity;
    this.tvInputPost = tvInputPost;
    this.tvOpen = tvOpen;
    this.tvPrivate = tvPrivate;
  }

  /**
   * When root is given, the inflated layout takes layout parameters from it, and it is added to
   * root only if attachToRoot is true.
   */
  public static ActivityPostCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed through
    // the explicit type argument.
    return ViewDataBinding.<ActivityPostCollectionBinding>inflateInternal(inflater, R.layout.activity_post_collection, root, attachToRoot, component);
  }

  public static ActivityPostCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPostCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the inflated view detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityPostCollectionBinding>inflateInternal(inflater, R.layout.activity_post_collection, null, false, component);
  }

  public static ActivityPostCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_post_collection layout, since the layout id passed
    // here selects the binding type that the result is cast to.
    return (ActivityPostCollectionBinding)bind(component, view, R.layout.activity_post_collection);
  }

  @NonNull
  public final TextView anchorBtnCancel;

  @NonNull
  public final ImageView anchorBtnCover;

  @NonNull
  public final TextView anchorBtnPublish;

  /**
   * A custom switch from the live-streaming package, unlike the plain Android widgets around it.
   */
  @NonNull
  public final TCCustomSwitch anchorBtnStatus;

  @NonNull
  public final SuperButton anchorBtnTips;

  @NonNull
  public final TextView anchorPicTips;

  @NonNull
  public final TextView anchorTvLocation;

  /**
   * The only editable text field in this layout.
   */
  @NonNull
  public final EditText anchorTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final WrapperRecyclerView rvRelationList;

  /**
   * sbImport, sbImportArticle and anchorBtnTips are the three SuperButton views.
   */
  @NonNull
  public final SuperButton sbImport;

  @NonNull
  public final SuperButton sbImportArticle;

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
}
