/*
 * Declares the typed binding for the fragment_match_item_detail layout: final fields for each
 * id-bearing view plus two nested bindings for included layouts. The inflate and bind factories
 * pass the layout id to the data binding runtime, which builds the concrete subclass and hands
 * every view and included binding to the protected constructor. The constructor registers both
 * included bindings as contained in this one, so they are tied to the outer binding rather than
 * working on their own.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class FragmentMatchItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnApply;

  /**
   * Binding of an included layout rather than a view; it is marked nullable, so check it before
   * reaching its views.
   */
  @Nullable
  public final LayoutIconTextCenterBinding btnComment;

  @NonNull
  public final TextView btnExercise;

  @NonNull
  public final AppCompatTextView btnMoreComment;

  @NonNull
  public final TextView btnScore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as the app's own video player widget, so callers get its specific methods without
   * casting.
   */
  @NonNull
  public final MyJzvdStd jzVideo;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final AppSwipeRefreshLayout refreshLayout;

  @NonNull
  public final WrapperRecyclerView rvComment;

  /**
   * Typed as a WebView despite its name, so content is loaded into it as a web page, not through
   * an adapter.
   */
  @NonNull
  public final WebView rvContentList;

  @NonNull
  public final WrapperRecyclerView rvMemberList;

  @NonNull
  public final AppCompatTextView tvBrowseNum;

  @NonNull
  public final TextView tvCommentTabNum;

  @NonNull
  public final TextView tvLabelDetail;

  @NonNull
  public final TextView tvMoreApply;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SoftInputChangeLayout vContent;

  @NonNull
  public final NestedScrollView vScroll;

  /**
   * Second included binding, also nullable and registered the same way as btnComment.
   */
  @Nullable
  public final FragmentActivityBottonSendmessageBinding viewSend;

  /**
   * Parameters arrive in a fixed positional order from the subclass; reordering them here without
   * matching the caller would put views in the wrong fields.
   */
  protected FragmentMatchItemDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnApply, LayoutIconTextCenterBinding btnComment,
      TextView btnExercise, AppCompatTextView btnMoreComment, TextView btnScore,
      ConstraintLayout clContent, ImageView ivImage, MyJzvdStd jzVideo, LinearLayout llMenu,
      LinearLayout llVideo, AppSwipeRefreshLayout refreshLayout, WrapperRecyclerView rvComment,
      WebView rvContentList, WrapperRecyclerView rvMemberList, AppCompatTextView tvBrowseNum,
      TextView tvCommentTabNum, TextView tvLabelDetail, TextView tvMoreApply,
      AppCompatTextView tvPrice, AppCompatTextView tvTitle, SoftInputChangeLayout vContent,
      NestedScrollView vScroll, FragmentActivityBottonSendmessageBinding viewSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnComment = btnComment;
    // Registers the included binding as a child of this one so that its rebind requests go through
    // the outer binding, as is done for viewSend below.
    setContainedBinding(this.btnComment);
    this.btnExercise = btnExercise;
    this.btnMoreComment = btnMoreComment;
    this.btnScore = btnScore;
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.jzVideo = jzVideo;
    this.llMenu = llMenu;
    this.llVideo = llVideo;
    this.refreshLayout = refreshLayout;
    this.rvComment = rvComment;
    this.rvContentList = rvContentList;
    this.rvMemberList = rvMemberList;
    this.tvBrowseNum = tvBrowseNum;
    this.tvCommentTabNum = tvCommentTabNum;
    this.tvLabelDetail = tvLabelDetail;
    this.tvMoreApply = tvMoreApply;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
    this.vScroll = vScroll;
    this.viewSend = viewSend;
    setContainedBinding(this.viewSend);
  }

  @NonNull
  public static FragmentMatchItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMatchItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates fragment_match_item_detail, maps its views and included layouts, and
    // returns the concrete subclass.
    return ViewDataBinding.<FragmentMatchItemDetailBinding>inflateInternal(inflater, R.layout.fragment_match_item_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMatchItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentMatchItemDetailBinding>inflateInternal(inflater, R.layout.fragment_match_item_detail, null, false, component);
  }

  public static FragmentMatchItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast assumes the runtime returned a binding for this
    // layout.
    return (FragmentMatchItemDetailBinding)bind(component, view, R.layout.fragment_match_item_detail);
  }
}
