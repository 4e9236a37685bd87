/*
 * Shows blocked conversations that were passed in the Intent as a JSON string. initView parses the
 * JSON into a list of SharotMessageModel and hands it straight to BlackListAdapter. There is no
 * presenter or network fetch here, so the list given to the adapter comes only from that string.
 */
package cn.zenribex.clzg.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.BlackListAdapter;
import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 私信黑名单：消息页传来被拉黑的会话（JSON），每行可以移出黑名单，移出后可点开聊天。
 */
public class BlackListActivity extends BaseActivity {

    private static final String KEY_DATA = "data";

    /**
     * The caller passes the list already turned into JSON; initView reads it back under the same
     * KEY_DATA.
     */
    public static Intent newInstance(Context context, String json) {
        Intent intent = new Intent(context, BlackListActivity.class);
        intent.putExtra(KEY_DATA, json);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clzg_a_black_list);
        initView();
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_black_list);
        }
        // The navigation icon finishes the activity directly.
        toolbar.setNavigationOnClickListener(v -> finish());
        // The anonymous TypeToken subclass keeps the generic type List<SharotMessageModel>, so the
        // parser builds the right element type.
        List<SharotMessageModel> list = JsonUtil.json2Bean(getIntent().getStringExtra(KEY_DATA),
                new TypeToken<List<SharotMessageModel>>() {
                }.getType());
        WrapperRecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(1));
        recyclerView.setAdapter(new BlackListAdapter(this, list));
    }
}
