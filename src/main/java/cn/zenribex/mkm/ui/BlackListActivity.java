/*
 * Displays ProfileSummary entries in a ListView through ProfileSummaryAdapter, one
 * item_profile_summary row for each. Tapping a row calls that entry's own onClick with this
 * activity, so what a tap does is decided by the entry, not by the screen.
 */
package cn.zenribex.mkm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.ProfileSummary;
import cn.zenribex.mkm.ui.adapter.ProfileSummaryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表Activity。
 */
public class BlackListActivity extends Activity {
    private final String TAG = "BlackListActivity";

    ListView listView;
    List<ProfileSummary> list = new ArrayList<>();
    ProfileSummaryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);

        listView = (ListView)findViewById(R.id.list);
        adapter = new ProfileSummaryAdapter(this, R.layout.item_profile_summary, list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row's index and is used directly as an index into list.
                list.get(position).onClick(BlackListActivity.this);
            }
        });
    }
}
