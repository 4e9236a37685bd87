/*
 * Gives typed access to the views of the activity_user_info layout: the toolbar, the head image,
 * nine LinearLayout rows and seven TextViews that sit alongside most of those rows. Static
 * factories either inflate R.layout.activity_user_info or attach to a view already inflated from
 * it. All factories go through ViewDataBinding, which creates the concrete subclass and passes the
 * located views into the protected constructor. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llArea;

  /**
   * This row has no matching TextView field, unlike the address, area, email, nickname, phone, sex
   * and signature rows.
   */
  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llSignature;

  /**
   * This row is the container for the head image; the image itself is ivUserHead.
   */
  @NonNull
  public final LinearLayout llUserHead;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSignature;

  /**
   * Nine LinearLayouts and seven TextViews are passed positionally. The subclass must keep this
   * parameter order, because any swap among same-typed parameters still compiles but binds the
   * wrong row or label.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserHead, LinearLayout llAddress, LinearLayout llArea, LinearLayout llCode,
      LinearLayout llEmail, LinearLayout llNickname, LinearLayout llPhone, LinearLayout llSex,
      LinearLayout llSignature, LinearLayout llUserHead, MToolbar toolbar, TextView tvAddress,
      TextView tvArea, TextView tvEmail, TextView tvNickname, TextView tvPhone, TextView tvSex,
      TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserHead = ivUserHead;
    this.llAddress = llAddress;
    this.llArea = llArea;
    this.llCode = llCode;
    this.llEmail = llEmail;
    this.llNickname = llNickname;
    this.llPhone = llPhone;
    this.llSex = llSex;
    this.llSignature = llSignature;
    this.llUserHead = llUserHead;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvEmail = tvEmail;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvSignature = tvSignature;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent contributes only layout params, and the inflated root is
    // returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated with no parent and no layout params
    // from one.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because binding a view of activity_user_info yields a subclass of
    // this type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
