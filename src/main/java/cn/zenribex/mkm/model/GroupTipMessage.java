/*
 * Turns a group tips message into a one-line text summary; save() does nothing for this message
 * kind. getSummary reads the tips element at index 0 and picks a wording from its tip type. It
 * names the people involved from the changed-user map, falling back to the operator's nickname,
 * and in some cases to fixed text, when those names are empty.
 */
package cn.zenribex.mkm.model;

import android.text.TextUtils;

import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;

import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群提示消息。
 */
public class GroupTipMessage extends Message{

    public GroupTipMessage(TIMMessage message){
        this.message = message;
    }

    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);
        StringBuilder sb = new StringBuilder();
        // One iterator over the changed-user map serves whichever case runs; each case walks it at
        // most once, in the map's own iteration order.
        Iterator<Map.Entry<String, TIMUserProfile>> iter = e.getChangedUserInfo().entrySet().iterator();
        switch (e.getTipsType()){
            case ModifyMemberInfo:
                // Every changed user's nickname is appended with a trailing space, so users "A"
                // and "B" give "A B " before the resource text.
                while (iter.hasNext()){
                    sb.append(getName(iter.next().getValue()));
                    sb.append(" ");
                }
                return sb + MkmApplication.getInstance()
                        .getApplicationContext().getString(R.string.summary_group_mem_modify);
            case Quit:
                String name = "";
                // Only the last nickname the iterator yields survives; with no changed users or an
                // empty name, the operator's nickname is used instead.
                while (iter.hasNext()){
                    name = getName(iter.next().getValue());
                }
                return (TextUtils.isEmpty(name) ? e.getOpUserInfo().getNickName() : name) + MkmApplication.getInstance()
                        .getApplicationContext().getString(R.string.summary_group_mem_quit);
            case Kick:
                String name_kick = "";
                while (iter.hasNext()){
                    name_kick = getName(iter.next().getValue());
                }
                // Unlike Quit, an empty kicked-user name does not fall back to the operator but
                // returns a fixed generic text.
                if (TextUtils.isEmpty(name_kick)) return "群人员变动";
                return name_kick + MkmApplication.getInstance()
                        .getApplicationContext().getString(R.string.summary_group_mem_kick);
            // Granting and revoking admin share one resource string, so the summary does not say
            // which of the two happened.
            case SetAdmin:
                return MkmApplication.getInstance()
                        .getApplicationContext().getString(R.string.summary_group_admin_change);
            case CancelAdmin:
                return MkmApplication.getInstance()
                        .getApplicationContext().getString(R.string.summary_group_admin_change);
            case ModifyGroupInfo:
                String adminName = e.getOpUserInfo().getNickName();
                List<TIMGroupTipsElemGroupInfo> modifyInfo = e.getGroupInfoList();
                // Name priority: operator nickname, else the last changed-user nickname, else the
                // operator nickname read again, else the fixed owner default below.
                if(TextUtils.isEmpty(adminName)) {
                    while(iter.hasNext()) {
                        adminName = getName(iter.next().getValue());
                    }
                    if (TextUtils.isEmpty(adminName)) {
                        adminName = e.getOpUserInfo().getNickName();
                    }
                }
                if (TextUtils.isEmpty(adminName)) {
                    adminName = "群主";
                }
                // Only the first group-info entry decides the wording, and its content is quoted
                // just for notification and name changes.
                TIMGroupTipsGroupInfoType type = modifyInfo.get(0).getType();
                String modifyCont = modifyInfo.get(0).getContent();

                if(type == TIMGroupTipsGroupInfoType.ModifyNotification) {
                    return adminName + "修改群公告为：" + modifyCont;
                } else if(type == TIMGroupTipsGroupInfoType.ModifyName) {
                    return adminName + "修改群名称为：" + modifyCont;
                } else if (type == TIMGroupTipsGroupInfoType.ModifyFaceUrl) {
                    return adminName + "修改了群头像";
                } else if (type == TIMGroupTipsGroupInfoType.ModifyOwner) {
                    return adminName + "修改了群主";
                } else {
                    return adminName + "修改了群资料";
                }
            case Join:
                while (iter.hasNext()) {
                    sb.append(getName(iter.next().getValue()));
                    sb.append(" ");
                }
                // If no changed user contributed a non-blank name, the operator's nickname stands
                // in for the joiners.
                if (TextUtils.isEmpty(sb.toString().trim())) {
                    sb.append(e.getOpUserInfo().getNickName());
                }
                return sb + MkmApplication.getInstance()
                .getApplicationContext().getString(R.string.summary_group_mem_add);
            default: return "";
        }
    }

    /**
     * Uses the nickname alone; no remark or name card is consulted.
     */
    private String getName(TIMUserProfile profile){
        return profile.getNickName();
    }

}
