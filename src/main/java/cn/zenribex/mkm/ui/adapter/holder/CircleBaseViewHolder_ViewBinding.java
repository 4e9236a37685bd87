/*
 * Copies each view of a CircleBaseViewHolder item from the source view into the holder's public
 * fields, and later sets them all to null. The constructor does the lookups and unbind reverses
 * them once. CircleGridViewHolder_ViewBinding and CircleRoutineViewHolder_ViewBinding extend this
 * class: they run its constructor first and call its unbind last, so each level clears only the
 * fields it set.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class CircleBaseViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which marks the binding as spent.
   */
  private CircleBaseViewHolder target;

  /**
   * Each typed lookup uses Utils.findRequiredViewAsType, which throws if the id is absent or the
   * view has another class. A layout lacking any of these 21 views therefore fails here, when the
   * binding is built, rather than later.
   */
  public CircleBaseViewHolder_ViewBinding(CircleBaseViewHolder target, View source) {
    this.target = target;

    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.rvLove = Utils.findRequiredViewAsType(source, R.id.rv_love, "field 'rvLove'", RecyclerView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    target.llLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    // vLineLove and vLineReply are plain View fields, so they are fetched without a type check.
    target.vLineLove = Utils.findRequiredView(source, R.id.v_line_love, "field 'vLineLove'");
    target.vLineReply = Utils.findRequiredView(source, R.id.v_line_reply, "field 'vLineReply'");
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.ivWebLogo = Utils.findRequiredViewAsType(source, R.id.iv_web_logo, "field 'ivWebLogo'", ImageView.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", ImageView.class);
    target.flCircleFail = Utils.findRequiredViewAsType(source, R.id.fl_circle_fail, "field 'flCircleFail'", FrameLayout.class);
    target.llRetries = Utils.findRequiredViewAsType(source, R.id.ll_retries, "field 'llRetries'", LinearLayout.class);
    target.pbUpload = Utils.findRequiredViewAsType(source, R.id.pb_upload, "field 'pbUpload'", ProgressBar.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", RelativeLayout.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleBaseViewHolder target = this.target;
    // A second unbind throws, so a double release shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first. The local copy still reaches the holder for the
    // nulling below.
    this.target = null;

    // Setting the fields to null ends the holder's references to these views, even while the
    // holder object itself stays reachable.
    target.ivUserHead = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvReleaseTime = null;
    target.rvLove = null;
    target.rvReply = null;
    target.llLove = null;
    target.vLineLove = null;
    target.vLineReply = null;
    target.ivLove = null;
    target.llWeb = null;
    target.ivWebLogo = null;
    target.tvWebTitle = null;
    target.ivReply = null;
    target.flCircleFail = null;
    target.llRetries = null;
    target.pbUpload = null;
    target.tvDel = null;
    target.ivAuth = null;
    target.rlReply = null;
    target.tvUserAddress = null;
  }
}
