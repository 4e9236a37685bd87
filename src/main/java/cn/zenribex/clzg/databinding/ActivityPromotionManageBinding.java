/*
 * Exposes the views of activity_promotion_manage as final fields: eight IconTitleLayout entries, a
 * header image, a toolbar, three text views, a NestedScrollView and the binding of an included
 * header layout. The static inflate and bind methods resolve the layout through ViewDataBinding
 * using R.layout.activity_promotion_manage. The class is abstract, so any instance comes from a
 * subclass that passes each view into the protected constructor, which assigns them once.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.widget.IconTitleLayout;
import cn.zenribex.common.views.MToolbar;

public abstract class ActivityPromotionManageBinding extends ViewDataBinding {
  @NonNull
  public final IconTitleLayout itlCheck;

  @NonNull
  public final IconTitleLayout itlCheckDe;

  @NonNull
  public final IconTitleLayout itlCommentmanage;

  @NonNull
  public final IconTitleLayout itlNoCheck;

  @NonNull
  public final IconTitleLayout itlPost;

  @NonNull
  public final IconTitleLayout itlPostArticle;

  @NonNull
  public final IconTitleLayout itlQrocde;

  @NonNull
  public final IconTitleLayout itlUser;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActivityTitle;

  @NonNull
  public final AppCompatTextView tvPost;

  @NonNull
  public final TextView tvRemainDays;

  /**
   * Binding of an included header layout rather than a view, linked as contained in the
   * constructor.
   */
  @NonNull
  public final LayoutPromotionManageHeadersBinding vMineHeader;

  @NonNull
  public final NestedScrollView vScroll;

  /**
   * Fields are assigned in declaration order. vMineHeader is the only one linked to this binding,
   * because it is the only included layout.
   */
  protected ActivityPromotionManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconTitleLayout itlCheck, IconTitleLayout itlCheckDe,
      IconTitleLayout itlCommentmanage, IconTitleLayout itlNoCheck, IconTitleLayout itlPost,
      IconTitleLayout itlPostArticle, IconTitleLayout itlQrocde, IconTitleLayout itlUser,
      ImageView ivHeaderBg, MToolbar toolbar, AppCompatTextView tvActivityTitle,
      AppCompatTextView tvPost, TextView tvRemainDays,
      LayoutPromotionManageHeadersBinding vMineHeader, NestedScrollView vScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itlCheck = itlCheck;
    this.itlCheckDe = itlCheckDe;
    this.itlCommentmanage = itlCommentmanage;
    this.itlNoCheck = itlNoCheck;
    this.itlPost = itlPost;
    this.itlPostArticle = itlPostArticle;
    this.itlQrocde = itlQrocde;
    this.itlUser = itlUser;
    this.ivHeaderBg = ivHeaderBg;
    this.toolbar = toolbar;
    this.tvActivityTitle = tvActivityTitle;
    this.tvPost = tvPost;
    this.tvRemainDays = tvRemainDays;
    this.vMineHeader = vMineHeader;
    // Makes this binding the container of the header binding, so rebind requests from the header
    // pass through here.
    setContainedBinding(this.vMineHeader);
    this.vScroll = vScroll;
  }

  @NonNull
  public static ActivityPromotionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ActivityPromotionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_promotion_manage and binds its tree; component may be
    // null.
    return ViewDataBinding.<ActivityPromotionManageBinding>inflateInternal(inflater, R.layout.activity_promotion_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromotionManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params for the root view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ActivityPromotionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the result is left detached.
    return ViewDataBinding.<ActivityPromotionManageBinding>inflateInternal(inflater, R.layout.activity_promotion_manage, null, false, component);
  }

  public static ActivityPromotionManageBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ActivityPromotionManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_promotion_manage, since the
    // lookup is made by that layout id.
    return (ActivityPromotionManageBinding)bind(component, view, R.layout.activity_promotion_manage);
  }
}
