/*
 * Looks up by id the views CircleDetail uses and assigns them to its fields, then nulls them all
 * on unbind. These cover the title bar, author avatar, name and address, text and release time,
 * image grids, large and scrolling images, video player, web-link card, like and reply icons with
 * their lists, and the delete label. The one-argument constructor uses the activity window's decor
 * view as the search root, so it only finds views once the content view is set.
 */
package cn.zenribex.mkm.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CircleDetail_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as already cleared.
   */
  private CircleDetail target;

  public CircleDetail_ViewBinding(CircleDetail target) {
    // Delegates with the decor view as the root, so every view in the window's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetail_ViewBinding(CircleDetail target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent under source or the found view is not of the
    // requested class, so the layout and the field types must agree.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.rvCircleImg = Utils.findRequiredViewAsType(source, R.id.rv_circle_img, "field 'rvCircleImg'", RecyclerView.class);
    target.ivBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'ivBigImg'", ImageView.class);
    target.rvCircleScroll = Utils.findRequiredViewAsType(source, R.id.rv_circle_scroll, "field 'rvCircleScroll'", RecyclerView.class);
    target.llScrollImg = Utils.findRequiredViewAsType(source, R.id.ll_scroll_img, "field 'llScrollImg'", LinearLayout.class);
    target.jsVideo = Utils.findRequiredViewAsType(source, R.id.js_video, "field 'jsVideo'", JCVideoPlayerStandard.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivWebLogo = Utils.findRequiredViewAsType(source, R.id.iv_web_logo, "field 'ivWebLogo'", ImageView.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    // Fetched as a plain View without a type check, so any view kind in the layout fits this
    // field.
    target.vLineLove = Utils.findRequiredView(source, R.id.v_line_love, "field 'vLineLove'");
    target.rvLove = Utils.findRequiredViewAsType(source, R.id.rv_love, "field 'rvLove'", RecyclerView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    target.llCircleDetail = Utils.findRequiredViewAsType(source, R.id.ll_circle_detail, "field 'llCircleDetail'", LinearLayout.class);
    target.llListLine = Utils.findRequiredViewAsType(source, R.id.ll_list_line, "field 'llListLine'", LinearLayout.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the field be nulled first, so a repeated call reaches the
    // IllegalStateException.
    CircleDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is released, so the fields no longer keep the activity's view tree
    // reachable after unbind.
    target.titleBar = null;
    target.ivUserHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvReleaseTime = null;
    target.rvCircleImg = null;
    target.ivBigImg = null;
    target.rvCircleScroll = null;
    target.llScrollImg = null;
    target.jsVideo = null;
    target.llVideo = null;
    target.ivImg = null;
    target.ivWebLogo = null;
    target.tvWebTitle = null;
    target.llWeb = null;
    target.ivLove = null;
    target.ivReply = null;
    target.vLineLove = null;
    target.rvLove = null;
    target.rvReply = null;
    target.llCircleDetail = null;
    target.llListLine = null;
    target.tvUserAddress = null;
    target.tvDel = null;
  }
}
