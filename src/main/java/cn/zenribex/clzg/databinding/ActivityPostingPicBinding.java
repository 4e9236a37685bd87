/*
 * Holds typed references to the views of the activity_posting_pic layout and to three bindings of
 * included layouts, so activity code can reach them without view lookups. Every field is final and
 * is set once in the protected constructor. The static inflate and bind methods resolve the layout
 * through ViewDataBinding using R.layout.activity_posting_pic. Because the class is abstract, any
 * instance comes from a subclass that supplies each view to the constructor.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityPostingPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnChoiceActivity;

  @NonNull
  public final ImageView btnChoiceCollection;

  @NonNull
  public final ImageView btnChoiceLabel;

  @NonNull
  public final ImageView btnChoiceLocation;

  @NonNull
  public final ImageView btnChoiceMusic;

  @NonNull
  public final ImageView btnChoiceUser;

  @NonNull
  public final ImageView btnChoiceVideo;

  @NonNull
  public final TextView btnDeleteVideo;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView btnTopPlayVideo;

  @NonNull
  public final ConstraintLayout clTopHeader;

  /**
   * Holds a binding object for an included layout rather than a plain view; the constructor
   * registers it as contained in this binding.
   */
  @NonNull
  public final LayoutPostingCollectionTipBinding collectionTis;

  @NonNull
  public final ImageView ibAddContent;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final RelativeLayout llBottomMenu;

  @NonNull
  public final LayoutPostingMenuBinding postMenu;

  @NonNull
  public final ActivityPostingPicVdoLayoutBinding postVdoContent;

  @NonNull
  public final WrapperRecyclerView rvPostContent;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvDeleteCover;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvSetCover;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track; the subclass
   * in this package passes 3, one for each included binding.
   */
  protected ActivityPostingPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnChoiceActivity, ImageView btnChoiceCollection, ImageView btnChoiceLabel,
      ImageView btnChoiceLocation, ImageView btnChoiceMusic, ImageView btnChoiceUser,
      ImageView btnChoiceVideo, TextView btnDeleteVideo, ImageView btnHelp,
      ImageView btnTopPlayVideo, ConstraintLayout clTopHeader,
      LayoutPostingCollectionTipBinding collectionTis, ImageView ibAddContent, ImageView ivCover,
      ImageView ivHot, ImageView ivNew, RelativeLayout llBottomMenu, LayoutPostingMenuBinding postMenu,
      ActivityPostingPicVdoLayoutBinding postVdoContent, WrapperRecyclerView rvPostContent,
      MToolbar toolbar, TextView tvDeleteCover, TextView tvPostTitle, TextView tvSetCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChoiceActivity = btnChoiceActivity;
    this.btnChoiceCollection = btnChoiceCollection;
    this.btnChoiceLabel = btnChoiceLabel;
    this.btnChoiceLocation = btnChoiceLocation;
    this.btnChoiceMusic = btnChoiceMusic;
    this.btnChoiceUser = btnChoiceUser;
    this.btnChoiceVideo = btnChoiceVideo;
    this.btnDeleteVideo = btnDeleteVideo;
    this.btnHelp = btnHelp;
    this.btnTopPlayVideo = btnTopPlayVideo;
    this.clTopHeader = clTopHeader;
    this.collectionTis = collectionTis;
    // setContainedBinding makes this binding the container of the included one, so rebind requests
    // from the child go through this binding; postMenu and postVdoContent are linked the same way
    // below.
    setContainedBinding(this.collectionTis);
    this.ibAddContent = ibAddContent;
    this.ivCover = ivCover;
    this.ivHot = ivHot;
    this.ivNew = ivNew;
    this.llBottomMenu = llBottomMenu;
    this.postMenu = postMenu;
    setContainedBinding(this.postMenu);
    this.postVdoContent = postVdoContent;
    setContainedBinding(this.postVdoContent);
    this.rvPostContent = rvPostContent;
    this.toolbar = toolbar;
    this.tvDeleteCover = tvDeleteCover;
    this.tvPostTitle = tvPostTitle;
    this.tvSetCover = tvSetCover;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: when attachToRoot is false, root only
   * supplies layout params and the view is left unattached.
   */
  @NonNull
  public static ActivityPostingPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ActivityPostingPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_posting_pic and binds the resulting view tree
    // with the given component, which may be null.
    return ViewDataBinding.<ActivityPostingPicBinding>inflateInternal(inflater, R.layout.activity_posting_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostingPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ActivityPostingPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout_* attributes on the layout's root view
    // are not applied, and the caller must add the view to a parent.
    return ViewDataBinding.<ActivityPostingPicBinding>inflateInternal(inflater, R.layout.activity_posting_pic, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ActivityPostingPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ActivityPostingPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_posting_pic, since the lookup is made
    // by that layout id.
    return (ActivityPostingPicBinding)bind(component, view, R.layout.activity_posting_pic);
  }
}
