/*
 * Lists the public accounts the user follows. One list instance is handed to the adapter in
 * onCreate and refilled in place on every onResume from FriendData, so follows and unfollows made
 * on the detail page show up on return. An empty result reveals the no-data text.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.DataUtils;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.adapter.PubNumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的公众号，按首字母排列
 */
public class PubNumList extends BaseActivity {

    /**
     * Shared with the adapter, so it must be changed in place and never reassigned, or the adapter
     * would keep drawing the old list.
     */
    private final List<FriendShipModel> pubNums = new ArrayList<>();
    private PubNumAdapter adapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_num_list);
        RecyclerView rvPubNum = findViewById(R.id.rv_pub_num);
        tvNoData = findViewById(R.id.tv_no_data);
        rvPubNum.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PubNumAdapter(this, pubNums);
        rvPubNum.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<FriendShipModel> list = FriendData.getInstance().getPubFriendes();
        pubNums.clear();
        if (list != null) {
            // The raw list goes through DataUtils.refacingFriendData before display; a null list
            // just leaves pubNums empty.
            pubNums.addAll(DataUtils.refacingFriendData(list));
        }
        adapter.notifyDataSetChanged();
        // Runs after every refresh, so the empty hint hides again once an account is followed.
        tvNoData.setVisibility(pubNums.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
