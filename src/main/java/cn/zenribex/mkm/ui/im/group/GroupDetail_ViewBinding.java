/*
 * Connects fifteen fields of a GroupDetail activity to views in its layout by resource id, and
 * unbind sets those same fields back to null. Binding attaches no listeners, so GroupDetail
 * registers its click and toggle listeners itself after binding. A missing id or a view of the
 * wrong class stops construction with an error that names the field, and calling unbind twice
 * throws.
 */
package cn.zenribex.mkm.ui.im.group;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class GroupDetail_ViewBinding implements Unbinder {
  private GroupDetail target;

  public GroupDetail_ViewBinding(GroupDetail target) {
    // Uses the decor view as the root, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetail_ViewBinding(GroupDetail target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view is not of the given class.
    target.titleTemplate = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'titleTemplate'", TemplateTitleBar.class);
    target.rvGroupUser = Utils.findRequiredViewAsType(source, R.id.rv_group_user, "field 'rvGroupUser'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.llGroupName = Utils.findRequiredViewAsType(source, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
    target.llGroupCode = Utils.findRequiredViewAsType(source, R.id.ll_group_code, "field 'llGroupCode'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llGroupNotice = Utils.findRequiredViewAsType(source, R.id.ll_group_notice, "field 'llGroupNotice'", LinearLayout.class);
    // Both setting switches are typed as ToggleButton, which gives GroupDetail the
    // setOnCheckedChangeListener it uses on them.
    target.tbMessageDisturb = Utils.findRequiredViewAsType(source, R.id.tb_message_disturb, "field 'tbMessageDisturb'", ToggleButton.class);
    target.tvGroupNickname = Utils.findRequiredViewAsType(source, R.id.tv_group_nickname, "field 'tvGroupNickname'", TextView.class);
    target.llGroupNickname = Utils.findRequiredViewAsType(source, R.id.ll_group_nickname, "field 'llGroupNickname'", LinearLayout.class);
    target.tbShowNickname = Utils.findRequiredViewAsType(source, R.id.tb_show_nickname, "field 'tbShowNickname'", ToggleButton.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.llClearMessage = Utils.findRequiredViewAsType(source, R.id.ll_clear_message, "field 'llClearMessage'", LinearLayout.class);
    target.tvShowMemberAll = Utils.findRequiredViewAsType(source, R.id.tv_show_member_all, "field 'tvShowMemberAll'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupDetail target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once it is unbound.
    target.titleTemplate = null;
    target.rvGroupUser = null;
    target.tvGroupName = null;
    target.llGroupName = null;
    target.llGroupCode = null;
    target.tvNotice = null;
    target.llGroupNotice = null;
    target.tbMessageDisturb = null;
    target.tvGroupNickname = null;
    target.llGroupNickname = null;
    target.tbShowNickname = null;
    target.tvChat = null;
    target.tvDel = null;
    target.llClearMessage = null;
    target.tvShowMemberAll = null;
  }
}
