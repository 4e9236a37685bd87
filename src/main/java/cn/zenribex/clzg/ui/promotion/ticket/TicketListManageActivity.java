/*
 * Lists one activity's tickets for the organizer, filtered by check state, and lets unchecked
 * tickets be checked in. The presenter loads page 1 on start, on refresh and after a successful
 * check, and loads more using the current row count. A tap on a row's check action sends that
 * ticket's id. Results come back through showData, showMoreData, showCheckData and showProgress.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TicketManageListAdapter;
import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.clzg.model.TicketModelManage;
import cn.zenribex.clzg.presenter.ticket.GetTicketListManagePersenters;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

/**
 * 组织者的门票列表：isVerify 1 为已检票，0 为未检票；未检票的门票点一下即检票。
 */
public class TicketListManageActivity extends BaseActivity {

    private static final String KEY_ACTIVITY_ID = "activity_id";
    /**
     * Carries the 0/1 verify flag that filters the list and picks the title.
     */
    private static final String KEY_VERIFY = "is_verify";

    private GetTicketListManagePersenters mPresenter;
    private AppSwipeRefreshLayout refreshLayout;
    private WrapperRecyclerView recyclerView;
    private TextView tvNoData;
    private TicketManageListAdapter mAdapter;
    private int mActivityId;
    private int mVerify;

    public static Intent newIntent(Context context, Integer activityId, int isVerify) {
        Intent intent = new Intent(context, TicketListManageActivity.class);
        // A null activity id becomes 0, so the extra is always read back as an int.
        intent.putExtra(KEY_ACTIVITY_ID, activityId == null ? 0 : activityId);
        intent.putExtra(KEY_VERIFY, isVerify);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_list_manage);
        mActivityId = getIntent().getIntExtra(KEY_ACTIVITY_ID, 0);
        mVerify = getIntent().getIntExtra(KEY_VERIFY, 0);
        mPresenter = new GetTicketListManagePersenters(this);
        initView();
        // The third argument is 1 here and on refresh, and 2 when loading more.
        mPresenter.getTicketList(mActivityId, mVerify, 1);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        // A value of 1 gives the checked title; any other value gives the unchecked one.
        toolbar.setTitle(mVerify == 1 ? "已检票" : "未检票");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        tvNoData = findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new TicketManageListAdapter(this, null, mVerify));
        mAdapter.setOnclicCheck(position -> {
            // If the row has no item, the tap is ignored and no check request is sent.
            TicketModelManage model = (TicketModelManage) mAdapter.getItem(position);
            if (model != null) {
                // The last argument is always 0 for a check.
                mPresenter.checkTicketData(mActivityId, model.getTicket_id(), 0);
            }
        });
        // 以已加载的条数作为下一页的起点
        recyclerView.setOnLoadingMoreListener(() ->
                mPresenter.getTicketListMore(mActivityId, mVerify, 2, mAdapter.getItemCount()));
        // Refresh reloads page 1 and replaces all rows through showData.
        refreshLayout.setOnRefreshListener(() -> mPresenter.getTicketList(mActivityId, mVerify, 1));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        // Only the hide call acts: it stops both the refresh spinner and the load-more footer.
        if (!show) {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    public void showData(List<TicketModelManage> data) {
        mAdapter.setData(data);
        tvNoData.setVisibility(ArrayUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
        // Load-more stays off after an empty first page, so an empty list cannot start paging from
        // an offset of 0.
        recyclerView.setLoadingMoreEnabled(!ArrayUtil.isEmpty(data));
    }

    public void showMoreData(List<TicketModelManage> data) {
        mAdapter.addAll(data);
        // Later pages follow the same rule: an empty page ends paging.
        recyclerView.setLoadingMoreEnabled(!ArrayUtil.isEmpty(data));
    }

    /**
     * 检票结果：成功后重新取列表（检过的门票从未检票列表里移走）
     */
    public void showCheckData(CheckTicketModel model) {
        // An error of 0 means success; any other code shows the server message and leaves the list
        // as it is.
        if (model.getError() == 0) {
            ToastUtils.showSuccessToast(this, "检票成功");
            // The reload starts again from page 1, and the row count used as the next paging
            // offset starts over with it.
            mPresenter.getTicketList(mActivityId, mVerify, 1);
        } else {
            ToastUtils.showErrorToast(this, model.getMessage());
        }
    }
}
