/*
 * Declares typed handles for the views of the promotions detail layout, plus static entry points
 * that create or attach them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_promotions_detail. The bind overloads wrap a view that was already inflated
 * from that layout. In either case a concrete subclass finds the views and passes them to the
 * protected constructor, which fills the final fields. Three fields hold bindings of included
 * layouts rather than views, and the constructor links each to this binding so the parent can
 * forward invalidation, lifecycle and binding passes to them.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.widget.MyJzvdStd;
import cn.zenribex.common.views.SoftInputChangeLayout;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class FragmentPromotionsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApply;

  /**
   * Holds the binding of an included layout, not a View, so its label and icon are changed through
   * that binding's own setters.
   */
  @NonNull
  public final LayoutIconTextCenterBinding btnComment;

  /**
   * This is a second include of the same layout type as btnComment; the two can be told apart only
   * by the slot each receives when the views are mapped.
   */
  @NonNull
  public final LayoutIconTextCenterBinding btnFavorite;

  @NonNull
  public final AppCompatTextView btnMoreComment;

  @NonNull
  public final TextView btnMyPromotion;

  @NonNull
  public final TextView btnSendPost;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final MyJzvdStd jzVideo;

  @NonNull
  public final RelativeLayout llApplyUsr;

  @NonNull
  public final LinearLayout llLiveIng;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final AppSwipeRefreshLayout refreshLayout;

  @NonNull
  public final WrapperRecyclerView rvComment;

  /**
   * Despite the rv prefix this is a WebView, so RecyclerView adapter code does not apply to it.
   */
  @NonNull
  public final WebView rvContentList;

  @NonNull
  public final WrapperRecyclerView rvMemberList;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyMaxNum;

  @NonNull
  public final AppCompatTextView tvBrowseNum;

  @NonNull
  public final TextView tvCommentTabNum;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvLabelDetail;

  @NonNull
  public final TextView tvMoreApply;

  @NonNull
  public final TextView tvOrganizer;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SoftInputChangeLayout vContent;

  @NonNull
  public final NestedScrollView vScroll;

  /**
   * Holds the binding of the included fragment_activity_botton_sendmessage layout, which is
   * registered as a contained binding like the two icon-text buttons.
   */
  @NonNull
  public final FragmentActivityBottonSendmessageBinding viewSend;

  /**
   * Receives views that the subclass has already located; _localFieldCount tells the base class
   * how many observable slots to track for change callbacks.
   */
  protected FragmentPromotionsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnApply, LayoutIconTextCenterBinding btnComment,
      LayoutIconTextCenterBinding btnFavorite, AppCompatTextView btnMoreComment,
      TextView btnMyPromotion, TextView btnSendPost, ConstraintLayout clContent, ImageView ivImage,
      MyJzvdStd jzVideo, RelativeLayout llApplyUsr, LinearLayout llLiveIng, LinearLayout llMenu,
      LinearLayout llVideo, AppSwipeRefreshLayout refreshLayout, WrapperRecyclerView rvComment,
      WebView rvContentList, WrapperRecyclerView rvMemberList, TextView tvAddress,
      TextView tvApplyMaxNum, AppCompatTextView tvBrowseNum, TextView tvCommentTabNum,
      TextView tvDeadline, TextView tvLabelDetail, TextView tvMoreApply, TextView tvOrganizer,
      AppCompatTextView tvPrice, AppCompatTextView tvTitle, SoftInputChangeLayout vContent,
      NestedScrollView vScroll, FragmentActivityBottonSendmessageBinding viewSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnComment = btnComment;
    // setContainedBinding makes the child send its rebind requests to this binding, so it must run
    // after the field is assigned, once for each included layout.
    setContainedBinding(this.btnComment);
    this.btnFavorite = btnFavorite;
    setContainedBinding(this.btnFavorite);
    this.btnMoreComment = btnMoreComment;
    this.btnMyPromotion = btnMyPromotion;
    this.btnSendPost = btnSendPost;
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.jzVideo = jzVideo;
    this.llApplyUsr = llApplyUsr;
    this.llLiveIng = llLiveIng;
    this.llMenu = llMenu;
    this.llVideo = llVideo;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
    this.rvContentList = rvContentList;
    this.rvMemberList = rvMemberList;
    this.tvAddress = tvAddress;
    this.tvApplyMaxNum = tvApplyMaxNum;
    this.tvBrowseNum = tvBrowseNum;
    this.tvCommentTabNum = tvCommentTabNum;
    this.tvDeadline = tvDeadline;
    this.tvLabelDetail = tvLabelDetail;
    this.tvMoreApply = tvMoreApply;
    this.tvOrganizer = tvOrganizer;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
    this.vScroll = vScroll;
    this.viewSend = viewSend;
    setContainedBinding(this.viewSend);
  }

  /**
   * Here root is the parent group, not a field of the binding: it supplies layout parameters, and
   * when attachToRoot is true it also becomes the parent of the inflated tree.
   */
  @NonNull
  public static FragmentPromotionsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPromotionsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding created for it, typed
    // by the generic argument.
    return ViewDataBinding.<FragmentPromotionsDetailBinding>inflateInternal(inflater, R.layout.fragment_promotions_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the tree gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentPromotionsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPromotionsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPromotionsDetailBinding>inflateInternal(inflater, R.layout.fragment_promotions_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_promotions_detail instead of inflating a new tree.
   */
  public static FragmentPromotionsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPromotionsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding lookup pick the class for this layout; the cast assumes the
    // view really came from that layout.
    return (FragmentPromotionsDetailBinding)bind(component, view, R.layout.fragment_promotions_detail);
  }
}
