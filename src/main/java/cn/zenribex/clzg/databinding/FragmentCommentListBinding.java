/*
 * Declares the typed view holder for the fragment_comment_list layout: one final field per mapped
 * view, plus a bindable click listener variable. Static inflate and bind factories hand the layout
 * id to the data binding runtime, which builds the concrete subclass and passes each mapped view
 * into the protected constructor. Callers read views straight from the fields after creation, and
 * set the listener through setClick, which the subclass implements.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.views.SoftInputChangeLayout;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.jaren.lib.view.LikeView;

/**
 * Abstract so the data binding runtime can return the concrete implementation while callers depend
 * only on these fields and factories.
 */
public abstract class FragmentCommentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnChoiceUser;

  @NonNull
  public final ImageButton btnScrollToTop;

  @NonNull
  public final LinearLayout commentAera;

  @NonNull
  public final SoftInputChangeLayout content;

  @NonNull
  public final TextView etComment;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LikeView ivCollect;

  @NonNull
  public final AppCompatImageView ivComments;

  @NonNull
  public final LikeView ivLike;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final ConstraintLayout llScrollToComment;

  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final AppSwipeRefreshLayout refreshLayout;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvWriteComment;

  @NonNull
  public final View vGone;

  /**
   * Backing field for the click variable; the subclass's setClick writes it and getClick reads it,
   * and it stays null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Runs once at creation with views already found in the inflated tree; each argument is stored
   * as is, so the parameter order here must match the order in which the subclass passes the
   * views.
   */
  protected FragmentCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnChoiceUser, ImageButton btnScrollToTop, LinearLayout commentAera,
      SoftInputChangeLayout content, TextView etComment, TCHeartLayout heartLayout,
      ImageView ivClose, LikeView ivCollect, AppCompatImageView ivComments, LikeView ivLike,
      AppCompatImageView ivShare, View line, LinearLayout llBottomBar, LinearLayout llComment,
      ConstraintLayout llScrollToComment, WrapperRecyclerView recyclerView,
      AppSwipeRefreshLayout refreshLayout, MultipleStatusView statusView, TextView tvCollectNum,
      TextView tvCommentNum, TextView tvCommentNumber, TextView tvLikeNum, TextView tvWriteComment,
      View vGone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChoiceUser = btnChoiceUser;
    this.btnScrollToTop = btnScrollToTop;
    this.commentAera = commentAera;
    this.content = content;
    this.etComment = etComment;
    this.heartLayout = heartLayout;
    this.ivClose = ivClose;
    this.ivCollect = ivCollect;
    this.ivComments = ivComments;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.line = line;
    this.llBottomBar = llBottomBar;
    this.llComment = llComment;
    this.llScrollToComment = llScrollToComment;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.tvCollectNum = tvCollectNum;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentNumber = tvCommentNumber;
    this.tvLikeNum = tvLikeNum;
    this.tvWriteComment = tvWriteComment;
    this.vGone = vGone;
  }

  /**
   * Implemented by the concrete binding, which also reaches it through setVariable with the click
   * variable id.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  /**
   * Returns the listener last stored, or null if none was.
   */
  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  /**
   * Uses the process-wide default binding component; with attachToRoot true the new tree is added
   * to root.
   */
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_comment_list through the runtime, which maps the views and returns the
   * concrete subclass; root supplies layout params even when attachToRoot is false.
   */
  @Deprecated
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, R.layout.fragment_comment_list, root, attachToRoot, component);
  }

  /**
   * Variant with no parent: the layout is inflated detached, so its root has no parent layout
   * params.
   */
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false explicitly, which is what the single-argument inflate relies on.
   */
  @Deprecated
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentListBinding>inflateInternal(inflater, R.layout.fragment_comment_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_comment_list instead of inflating a new one.
   */
  public static FragmentCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the runtime returned a binding for this layout id.
   */
  @Deprecated
  public static FragmentCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommentListBinding)bind(component, view, R.layout.fragment_comment_list);
  }
}
