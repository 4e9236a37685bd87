/*
 * Shows a list of GroupFuture entries through a GroupManageMessageAdapter that uses the three-line
 * item layout. The list starts empty and is handed to the adapter directly.
 */
package cn.zenribex.mkm.ui.im.group;

import android.os.Bundle;
import android.widget.ListView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.model.GroupFuture;
import cn.zenribex.mkm.ui.adapter.GroupManageMessageAdapter;
import cn.zenribex.mkm.ui.presenter.GroupManagerPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupManageMessageActivity extends BaseActivity {
    private GroupManageMessageAdapter adapter;
    private GroupManagerPresenter presenter;

    private final String TAG = "GroupManageMessageActivity";
    private ListView listView;
    private List<GroupFuture> list = new ArrayList<>();
    private final int PAGE_SIZE = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage_message);
        listView = (ListView) findViewById(R.id.lv_group);
        // The adapter shares list, so entries added to it appear once the adapter is notified.
        adapter = new GroupManageMessageAdapter(this, R.layout.item_three_line, list);
        listView.setAdapter(adapter);
    }
}
