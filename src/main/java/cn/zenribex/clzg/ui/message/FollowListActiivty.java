/*
 * Shows the members who newly followed the current user. initView reads the new-follower count
 * from the intent, builds the list, and asks FollowPresenter for the first page; the presenter
 * answers through showList, showMoreList and showProgress. showList inserts a null row after the
 * first news entries as the "earlier follows" divider, so the adapter must treat a null item as
 * that divider. Item clicks and paging skip null items, and paging passes the id of the last row
 * as the cursor.
 */
package cn.zenribex.clzg.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.FollowListAdapter;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.presenter.message.FollowContract;
import cn.zenribex.clzg.presenter.message.FollowPresenter;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新关注我的人：最新的 news 条在前，其后是一条“以前的关注”分隔，再往后是更早的。
 */
public class FollowListActiivty extends BaseActivity implements FollowContract.IFollow {

    /**
     * Intent extra key for the count of new followers. initView reads it back with 0 as the
     * default, and 0 means no divider is inserted.
     */
    private static final String NEWSCOUNT = "news";

    private FollowContract.IFollowPrensenter mPresenter;
    private FollowListAdapter mAdapter;
    private WrapperRecyclerView rvData;
    private LinearLayout llNoData;
    private int news;
    private String mUid;

    /**
     * news is the number of items at the head of the first page that count as new.
     */
    public static Intent newInstance(Context context, int news) {
        Intent intent = new Intent(context, FollowListActiivty.class);
        intent.putExtra(NEWSCOUNT, news);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clzg_a_message_list);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is always set by initView during onCreate, so it needs no null check here.
        mPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_new_follow);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        news = getIntent().getIntExtra(NEWSCOUNT, 0);
        mUid = MemberModel.getMemberModel().getMember_id();
        llNoData = findViewById(R.id.ll_nobody_bg);
        rvData = findViewById(R.id.rv_message_list);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(1));
        // news is also handed to the adapter, which starts with null data until showList supplies
        // a list.
        mAdapter = new FollowListAdapter(this, null, news);
        rvData.setAdapter(mAdapter);
        rvData.setOnItemClickListener((adapter, position, viewType) -> {
            // getItem can return null for the divider row, so only real members open a profile
            // page.
            FansModel item = mAdapter.getItem(position);
            if (item != null) {
                startActivity(MinePageActivity.newIntent(this, item.getMember_id()));
            }
        });
        rvData.setOnLoadingMoreListener(() -> {
            // The last row's id is the paging cursor. When no last item is available there is no
            // cursor, so the loading footer is cleared at once instead of waiting for a response.
            FansModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null) {
                rvData.setLoadingMore(false);
                return;
            }
            mPresenter.getMoreData(mUid, String.valueOf(last.getId()));
        });
        // The presenter is created only after all views and listeners exist, because getData may
        // lead to showList, which touches llNoData, rvData and mAdapter.
        mPresenter = new FollowPresenter(this);
        mPresenter.getData(mUid);
    }

    /**
     * 前 news 条是新的，其后插一个 null 作“以前的关注”分隔
     */
    @Override
    public void showList(List<FansModel> fansModel) {
        // An empty or null first page hides the list and shows the empty-state layout instead.
        if (ArrayUtil.isEmpty(fansModel)) {
            llNoData.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
            return;
        }
        llNoData.setVisibility(View.GONE);
        rvData.setVisibility(View.VISIBLE);
        // The list is copied so the null divider is inserted into this list, not into the list the
        // presenter passed in.
        List<FansModel> list = new ArrayList<>(fansModel);
        // For example, news 3 with 10 items gives 11 rows with the null at index 3. news 0, or
        // news equal to or above the list size, adds no divider, because every item would fall on
        // one side of it.
        if (news > 0 && news < list.size()) {
            list.add(news, null);
        }
        mAdapter.setData(list);
    }

    @Override
    public void showMoreList(List<FansModel> fansModel) {
        // Later pages are appended with no divider; the divider position depends only on the first
        // page.
        mAdapter.addAll(fansModel);
    }

    @Override
    public void showProgress(boolean show) {
        // Only the end of loading is handled, by clearing the load-more footer; a request to show
        // progress does nothing here.
        if (!show) {
            rvData.setLoadingMore(false);
        }
    }
}
