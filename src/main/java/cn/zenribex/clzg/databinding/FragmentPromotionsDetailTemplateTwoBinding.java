/*
 * Declares typed handles for the views of the second promotions detail template, plus static
 * inflate and bind entry points for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_promotions_detail_template_two. bind
 * wraps a view already inflated from that layout. A concrete subclass then fills the final fields
 * through the protected constructor. Here only viewSend is a nested binding, so it is the only
 * field linked as a contained binding. The deprecated overloads take the binding component as
 * Object; the rest supply DataBindingUtil's default component.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.widget.MyJzvdStd;
import cn.zenribex.common.views.MToolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPromotionsDetailTemplateTwoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnContentDetail;

  @NonNull
  public final Button btnSendPost;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RadioGroup groupType;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final MyJzvdStd jzVideo;

  @NonNull
  public final LinearLayout llLiveIng;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RadioButton rbtnAll;

  @NonNull
  public final RadioButton rbtnImageText;

  @NonNull
  public final RadioButton rbtnVideo;

  /**
   * This field is named root and holds a CoordinatorLayout; it is separate from the root parameter
   * of the inflate methods, which is the parent group.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ViewPager tabcontent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActivityTitle;

  @NonNull
  public final AppCompatTextView tvContentDetail;

  @NonNull
  public final AppCompatTextView tvDeadline;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final AppCompatTextView tvPostNumber;

  @NonNull
  public final AppBarLayout vAppbar;

  @NonNull
  public final CollapsingToolbarLayout vToolbarLayout;

  @NonNull
  public final FragmentActivityBottonSendmessageBinding viewSend;

  /**
   * Receives views the subclass has already found. Note that root here is the CoordinatorLayout
   * field, while _root is the binding's root view passed to the base class.
   */
  protected FragmentPromotionsDetailTemplateTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout btnContentDetail, Button btnSendPost,
      ConstraintLayout clContent, RadioGroup groupType, View guideline, ImageView ivCover,
      MyJzvdStd jzVideo, LinearLayout llLiveIng, LinearLayout llMenu, RadioButton rbtnAll,
      RadioButton rbtnImageText, RadioButton rbtnVideo, CoordinatorLayout root, ViewPager tabcontent,
      TabLayout tabs, MToolbar toolbar, AppCompatTextView tvActivityTitle,
      AppCompatTextView tvContentDetail, AppCompatTextView tvDeadline, TextView tvHelp,
      AppCompatTextView tvPostNumber, AppBarLayout vAppbar, CollapsingToolbarLayout vToolbarLayout,
      FragmentActivityBottonSendmessageBinding viewSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContentDetail = btnContentDetail;
    this.btnSendPost = btnSendPost;
    this.clContent = clContent;
    this.groupType = groupType;
    this.guideline = guideline;
    this.ivCover = ivCover;
    this.jzVideo = jzVideo;
    this.llLiveIng = llLiveIng;
    this.llMenu = llMenu;
    this.rbtnAll = rbtnAll;
    this.rbtnImageText = rbtnImageText;
    this.rbtnVideo = rbtnVideo;
    this.root = root;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvActivityTitle = tvActivityTitle;
    this.tvContentDetail = tvContentDetail;
    this.tvDeadline = tvDeadline;
    this.tvHelp = tvHelp;
    this.tvPostNumber = tvPostNumber;
    this.vAppbar = vAppbar;
    this.vToolbarLayout = vToolbarLayout;
    this.viewSend = viewSend;
    // Links viewSend to this binding so its rebind requests are sent through this one; no other
    // field here is linked this way.
    setContainedBinding(this.viewSend);
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentPromotionsDetailTemplateTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_detail_template_two, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPromotionsDetailTemplateTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPromotionsDetailTemplateTwoBinding>inflateInternal(inflater, R.layout.fragment_promotions_detail_template_two, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent group and no attachment.
   */
  @NonNull
  public static FragmentPromotionsDetailTemplateTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_detail_template_two, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPromotionsDetailTemplateTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPromotionsDetailTemplateTwoBinding>inflateInternal(inflater, R.layout.fragment_promotions_detail_template_two, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating; the cast holds only for a view inflated from the
   * template-two layout.
   */
  public static FragmentPromotionsDetailTemplateTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPromotionsDetailTemplateTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The template-two layout id lets the binding lookup select this class.
    return (FragmentPromotionsDetailTemplateTwoBinding)bind(component, view, R.layout.fragment_promotions_detail_template_two);
  }
}
