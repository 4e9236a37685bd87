/*
 * Wires a FriendActivity to its layout: the constructor looks up each view by id and stores it in
 * the activity's matching field. On six of those views it installs a click listener that forwards
 * to the activity's single onClick(View), which tells the sources apart by id. The same six views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * Construct the binding only after the activity's content view is set, and unbind it only once.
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

public class FriendActivity_ViewBinding implements Unbinder {
  private FriendActivity target;

  private View ivFriendHeadView;
  private View tvMobleView;
  private View tvChatView;
  private View tvDelView;
  private View llRemarkView;
  private View llClzgView;

  public FriendActivity_ViewBinding(FriendActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated. If
    // this runs before setContentView, the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public FriendActivity_ViewBinding(final FriendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type. A layout change therefore surfaces here, at bind time, rather than as a
    // later null dereference.
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
    // A view that is both a field and a click source is looked up once untyped, then cast for the
    // activity's field and kept untyped here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_friend_head, "field 'ivFriendHead' and method 'onClick'");
    target.ivFriendHead = Utils.castView(view, R.id.iv_friend_head, "field 'ivFriendHead'", ImageView.class);
    ivFriendHeadView = view;
    // The debouncing listener drops a tap that arrives before clicks have been re-enabled after
    // the previous one, so a quick double tap on the avatar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_moble, "field 'tvMoble' and method 'onClick'");
    target.tvMoble = Utils.castView(view, R.id.tv_moble, "field 'tvMoble'", TextView.class);
    tvMobleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onClick'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_photos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'll_photos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clzg, "field 'llClzg' and method 'onClick'");
    target.llClzg = Utils.castView(view, R.id.ll_clzg, "field 'llClzg'", LinearLayout.class);
    llClzgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    // Calling unbind a second time throws. The target is cleared first, so any later call hits
    // this check instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not touch them.
    target.profileTitle = null;
    target.ivFriendHead = null;
    target.tvNickname = null;
    target.tvMoble = null;
    target.tvArea = null;
    target.rvPhotos = null;
    target.tvSignature = null;
    target.tvChat = null;
    target.tvDel = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.ll_photos = null;
    target.llClzg = null;

    // Removing each listener breaks the reference from the view back to the activity, which the
    // anonymous listener captured.
    ivFriendHeadView.setOnClickListener(null);
    ivFriendHeadView = null;
    tvMobleView.setOnClickListener(null);
    tvMobleView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    llClzgView.setOnClickListener(null);
    llClzgView = null;
  }
}
