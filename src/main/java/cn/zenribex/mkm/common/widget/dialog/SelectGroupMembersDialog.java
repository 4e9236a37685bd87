/*
 * Lets the user pick several members of one group. When the dialog is built it loads the group's
 * members and shows their display names in a multiple-choice list. On OK it passes the checked
 * members to the listener and closes. List positions match the indexes in members, because names
 * is built from members in the same order.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.SelectGroupMembersListener;
import cn.zenribex.mkm.model.datasources.GroupData;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊中输入 @ 时选择要提醒的群成员(参数 group_id)
 */
public class SelectGroupMembersDialog extends DialogFragment {

    private SelectGroupMembersListener selectGroupMembersListener;
    private List<GroupMemberModel> members = new ArrayList<>();

    public SelectGroupMembersDialog() {
    }

    public void setSelectGroupMembersListener(SelectGroupMembersListener selectGroupMembersListener) {
        this.selectGroupMembersListener = selectGroupMembersListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.FullScreen_Dialog_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_select_group_members);

        // With no arguments or no "group_id" the id is null, and it is passed on unchanged.
        String groupId = getArguments() != null ? getArguments().getString("group_id") : null;
        List<GroupMemberModel> list = GroupData.getInstance().getGroupMembers(groupId);
        // A null result leaves the list empty, and OK then reports an empty selection.
        if (list != null) {
            members.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (GroupMemberModel member : members) {
            names.add(member.getShowName());
        }
        final ListView listView = (ListView) dialog.findViewById(R.id.lv_group_members);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));

        dialog.findViewById(R.id.btn_group_members_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GroupMemberModel> selected = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // Unchecked or never-touched positions read false. For three members with the
                // first and third checked, the result is those two members in list order.
                for (int i = 0; i < members.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(members.get(i));
                    }
                }
                // The listener has to be set before OK is tapped.
                selectGroupMembersListener.onSelectGroupMembersListener(selected);
                dismiss();
            }
        });
        return dialog;
    }
}
