/*
 * Wires a FriendShipActivity to its layout: seven display views and three buttons are looked up
 * from the source view. The display views and the add and refuse buttons go into the activity's
 * fields. The add, refuse and complaint views get debouncing listeners that call the activity's
 * onClick(View), and those three views are kept here so unbind can remove their listeners. unbind
 * clears everything once and throws if called again.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class FriendShipActivity_ViewBinding implements Unbinder {
  private FriendShipActivity target;

  private View tvAddView;
  private View tvRefuseView;
  private View tvComplaintView;

  public FriendShipActivity_ViewBinding(FriendShipActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public FriendShipActivity_ViewBinding(final FriendShipActivity target, View source) {
    this.target = target;

    View view;
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
    target.ivFriendHead = Utils.findRequiredViewAsType(source, R.id.iv_friend_head, "field 'ivFriendHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onClick'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    // The complaint view has no field in the activity. It is looked up only to attach the
    // listener, which is why its message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onClick'");
    tvComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendShipActivity target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_complaint has no field to clear; only its listener is removed below.
    target.profileTitle = null;
    target.ivFriendHead = null;
    target.tvNickname = null;
    target.tvArea = null;
    target.rvPhotos = null;
    target.tvSignature = null;
    target.tvRemark = null;
    target.tvAdd = null;
    target.tvRefuse = null;
    target.llPhotos = null;

    // Detaching each listener drops the view's reference to the activity, which the anonymous
    // listener captured.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvComplaintView.setOnClickListener(null);
    tvComplaintView = null;
  }
}
