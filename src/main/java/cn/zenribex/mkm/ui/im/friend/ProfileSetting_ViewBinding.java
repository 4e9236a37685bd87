/*
 * Binds ProfileSetting's annotated fields to views in a layout, wires its four clickable rows to
 * onClick, and undoes all of it in unbind. The one-argument constructor uses the activity's decor
 * view as the search root. The two-argument one looks up each id, requires the view to exist with
 * the declared type, and assigns it to the target's field. It also keeps the row views so that
 * unbind can detach their listeners; unbind may run only once.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

public class ProfileSetting_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private ProfileSetting target;
    /**
     * Row views kept only so that unbind can remove the click listeners set on them.
     */
    private View remarkView;
    private View sendCardView;
    private View complaintView;
    private View clearDataView;

    public ProfileSetting_ViewBinding(ProfileSetting target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileSetting_ViewBinding(ProfileSetting target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has a different type.
        target.profileTitle = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profileTitle'", TemplateTitleBar.class);
        target.ivFriendHead = Utils.findRequiredViewAsType(source, R.id.iv_friend_head, "field 'ivFriendHead'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tbMessageTop = Utils.findRequiredViewAsType(source, R.id.tb_message_top, "field 'tbMessageTop'", ToggleButton.class);
        target.tbWithoutInterruption = Utils.findRequiredViewAsType(source, R.id.tb_without_interruption, "field 'tbWithoutInterruption'", ToggleButton.class);
        // Each clickable row is found once, cast for its field, then given a listener; the
        // description names both the field and the onClick method.
        view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onClick'");
        target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        remarkView = view;
        // The debouncing wrapper drops clicks that arrive too close together and forwards the rest
        // to the activity's onClick with the clicked view, whose id selects the case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_send_card, "field 'llSendCard' and method 'onClick'");
        target.llSendCard = Utils.castView(view, R.id.ll_send_card, "field 'llSendCard'", LinearLayout.class);
        sendCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tbStar = Utils.findRequiredViewAsType(source, R.id.tb_star, "field 'tbStar'", ToggleButton.class);
        target.tbIsSeeMyCircleFriends = Utils.findRequiredViewAsType(source, R.id.tb_is_see_my_circle_friends, "field 'tbIsSeeMyCircleFriends'", ToggleButton.class);
        target.tbIsLookCircleFriends = Utils.findRequiredViewAsType(source, R.id.tb_is_look_circle_friends, "field 'tbIsLookCircleFriends'", ToggleButton.class);
        target.tbBlacklist = Utils.findRequiredViewAsType(source, R.id.tb_blacklist, "field 'tbBlacklist'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.ll_complaint, "field 'llComplaint' and method 'onClick'");
        target.llComplaint = Utils.castView(view, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_data, "field 'llClearData' and method 'onClick'");
        target.llClearData = Utils.castView(view, R.id.ll_clear_data, "field 'llClearData'", LinearLayout.class);
        clearDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileSetting target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileTitle = null;
        target.ivFriendHead = null;
        target.tvNickname = null;
        target.tbMessageTop = null;
        target.tbWithoutInterruption = null;
        target.llRemark = null;
        target.llSendCard = null;
        target.tbStar = null;
        target.tbIsSeeMyCircleFriends = null;
        target.tbIsLookCircleFriends = null;
        target.tbBlacklist = null;
        target.llComplaint = null;
        target.llClearData = null;
        target.tvRemark = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views stop
        // referencing the activity.
        remarkView.setOnClickListener(null);
        remarkView = null;
        sendCardView.setOnClickListener(null);
        sendCardView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
        clearDataView.setOnClickListener(null);
        clearDataView = null;
    }
}
