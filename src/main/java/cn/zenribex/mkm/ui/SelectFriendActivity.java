/*
 * Hosts a friend-selection dialog and sets no layout of its own. The dialog opens with an empty
 * preselection and group picking enabled. A chosen friend list or group is written into the
 * activity result, and dismissing the dialog finishes the activity so that this result reaches the
 * caller.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.im.listener.SelectFriendesListener;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectFriendActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectFriendesDialog dialog = new SelectFriendesDialog();
        Bundle bundle = new Bundle();
        // An empty list, so nothing starts out selected.
        List<String> selectIds = new ArrayList<>();
        bundle.putSerializable("select_friendes", (Serializable) selectIds);
        bundle.putBoolean("is_select_group", true);
        dialog.setArguments(bundle);
        // Finishing on dismiss hands back whatever result the listeners set; with no selection the
        // caller gets the default cancelled result.
        dialog.setOnDismissListener(dialog1 -> {
            finish();
        });
        dialog.setOnSelectFriendesListener(new SelectFriendesListener() {
            @Override
            public void onSelectFriendesListener(List<FriendShipModel> selectData) {
                // A null or empty selection leaves the result unset.
                if (selectData != null && selectData.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedData", (Serializable) selectData);
                    setResult(RESULT_OK, intent);
                }
            }

            @Override
            public void onSelectGroupListener(String userId, String groupName) {
                // The group result carries the extras "groupId" and "groupName".
                if (!TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent();
                    intent.putExtra("groupId", userId);
                    intent.putExtra("groupName", groupName);
                    setResult(RESULT_OK, intent);
                }
            }
        });
        dialog.show(getFragmentManager(), "selectFriendes");
    }

    @Override
    protected void onPause() {
        // Zero animations make the host screen go away without a transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
