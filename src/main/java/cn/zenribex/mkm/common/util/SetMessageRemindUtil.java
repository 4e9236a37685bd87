/*
 * Reads and writes three new-message flags (sound, vibration and notice) on the shared MemberModel
 * singleton. Each getter turns the stored "0"-or-other string into a boolean, and each setter
 * saves the whole model through MemberData after every change.
 */
package cn.zenribex.mkm.common.util;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.model.datasources.MemberData;

import java.util.Collections;

public class SetMessageRemindUtil {
    private MemberModel memberModel;

    public SetMessageRemindUtil() {
        memberModel = MemberModel.getInstance();
    }

    /**
     * Any value other than "0" counts as on; a null flag makes equals throw NullPointerException.
     */
    public boolean getMessageVoice() {
        if (memberModel.getIs_newmsg_show_note().equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    public void setMessageVoice(String is_newmsg_show_note) {
        memberModel.setIs_newmsg_show_note(is_newmsg_show_note);
        // Saves the whole shared model, not only the changed field, as a one-element list.
        MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
    }

    public boolean getMessageVibration() {
        if (memberModel.getIs_newmsg_show_shock().equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    public void setMessageVibration(String is_newmsg_show_shock) {
        memberModel.setIs_newmsg_show_shock(is_newmsg_show_shock);
        MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
    }

    public void setDisturb(String is_newmsg_notice) {
        memberModel.setIs_newmsg_notice(is_newmsg_notice);
        MemberData.getInstance().saveMemberModel(Collections.singletonList(memberModel));
    }

    public boolean getDisturb() {
        // This is the reverse of the two getters above: a stored "0" means do-not-disturb is on.
        if (memberModel.getIs_newmsg_notice().equals("0")) {
            return true;
        } else {
            return false;
        }
    }
}
