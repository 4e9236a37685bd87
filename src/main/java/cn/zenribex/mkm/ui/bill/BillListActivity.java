/*
 * Shows the current member's bills as a paged list with a summary header. initView wires the views
 * and listeners, and initData creates the presenter and loads the first page through onRefresh.
 * The presenter answers through showProgress, and then either showList or showError for a refresh,
 * or showMoreList or showMoreListError for a load-more; a load-more pages from the last loaded
 * bill's id. A skeleton placeholder covers the list until the first showList. The status view
 * shows a message only while the adapter holds no bills. Tapping an item opens BillDetailActivity
 * for that bill.
 */
package cn.zenribex.mkm.ui.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import cn.zenribex.clzg.adapter.BillListAdapter;
import cn.zenribex.clzg.model.BillListResult;
import cn.zenribex.clzg.model.BillModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.presenter.bill.BillListContract;
import cn.zenribex.mkm.presenter.bill.BillListPresenter;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

public class BillListActivity extends BaseActivity
        implements BillListContract.IBillListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initData and released in onDestroy; the refresh and load-more listeners call it
     * without a null check.
     */
    private BillListContract.IBillListPresenter mPresenter;
    private AppSwipeRefreshLayout refreshLayout;
    private WrapperRecyclerView recyclerView;
    private BillListAdapter mAdapter;
    private MultipleStatusView statusView;
    /**
     * Shown at once in initView with 20 placeholder rows and hidden at the start of showList.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * Stay null until initHeaderView runs, and showList uses that null as its first-load test.
     */
    private TextView tvActivityNum, tvTotalExpenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        CountlyConstants.recordEvent("clzg_bill_back_click", CountlyConstants.getBaseMap(), 1);

        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        super.onDestroy();
    }

    @Override
    protected void initView() {
        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.status_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data; showList fills it and showMoreList appends to it.
        mAdapter = new BillListAdapter(this, null);
        recyclerView.setAdapter(mAdapter);

        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mAdapter)
                .shimmer(true)// 是否显示闪光效果
                .color(R.color.post_head_bg)//阴影色
                .angle(20) // 设置角度
                .frozen(false)// 加载时是否可以点击
                .duration(1000)// 动画时长
                .count(20)// 骨架屏 item数量
                .load(R.layout.item_clzg_bill_list_skeleton)
                .show();

        // A swipe and the status view's retry both call onRefresh, which reloads the first page.
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setOnLoadingMoreListener(() -> {
            // Pages by the id of the last loaded bill; this assumes the list is not empty when
            // load-more fires, which holds because load-more is enabled only after showList loads bills.
            BillModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            mPresenter.getMoreList(MemberModel.getInstance().getMember_id(), last.getId());
        });

        // This listener also records an analytics event, but bindClicks replaces it after each
        // showList with one that only opens the detail screen.
        recyclerView.setOnItemClickListener((parent, position, extra) -> {
            startActivity(BillDetailActivity.newIntent(BillListActivity.this, (BillModel) parent.getItem(position)));
            CountlyConstants.recordEvent("clzg_bill_item_click", CountlyConstants.getBaseMap(), 1);
        });

        // A retry tap reruns the first-page load, just as a swipe does.
        statusView.setOnLoadClickListener(v -> onRefresh());
    }

    private void bindClicks() {
        // Registering again replaces the earlier item-click listener, so after the first load a
        // tap opens the detail screen without recording the click event.
        recyclerView.setOnItemClickListener((parent, position, extra) -> {
            BillModel data = (BillModel) parent.getItem(position);
            startActivity(BillDetailActivity.newIntent(BillListActivity.this, data));
        });
    }

    private void initHeaderView() {
        // The header is inserted into the recycler view above the bill rows.
        View headView = recyclerView.addHeaderView(R.layout.list_order_header);
        tvActivityNum = headView.findViewById(R.id.tv_activity_num);
        tvTotalExpenses = headView.findViewById(R.id.tv_total_expenses);
    }

    private void initData() {
        mPresenter = new BillListPresenter(this);

        // Requests the first page straight away; the presenter drives the loading indicators
        // through showProgress.
        onRefresh();
    }

    private void showMessage(String message) {
        // With zero bills the given text is shown, whether it is an empty message or an error;
        // otherwise the status view is hidden, so a failure on a filled list only toasts.
        if (mAdapter.getItemCount() == 0) {
            statusView.showMessage(message);
        } else {
            statusView.hide();
        }
    }

    @Override
    public void onRefresh() {
        // With no member instance no request is made and any refresh indicator is stopped.
        if (MemberModel.getInstance() != null) {
            mPresenter.getList(MemberModel.getInstance().getMember_id());
        } else {
            showProgress(false);
        }
    }

    @Override
    public void showProgress(boolean active) {
        if (active) {
            statusView.hide();
            // The swipe spinner is skipped while a load-more is running; turning progress off
            // clears both states.
            if (!recyclerView.isLoadingMore()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void showList(BillListResult content) {
        skeletonScreen.hide();
        // The header view is added on the first list load only and reused on later refreshes.
        if (tvActivityNum == null) {
            initHeaderView();
        }

        List<BillModel> items;
        // A null result is handled as no bills: the adapter gets null and load-more is turned off.
        if (content == null) {
            items = null;
        } else {
            items = content.getList();
        }

        mAdapter.setData(items);

        if (content != null && content.getBillInfo() != null) {
            BillListResult.BillInfo info = content.getBillInfo();
            // Totals are updated only when the result carries bill info; otherwise the header
            // keeps its earlier texts.
            tvActivityNum.setText(getString(R.string.format_bill_activity_num, info.getActivityNum()));
            tvTotalExpenses.setText(getString(R.string.format_bill_total_expenses, info.getPaidAmount()));
        }

        showMessage("还没有你的账单");
        // Load-more is allowed only when this page returned bills, so an empty first page disables
        // paging.
        recyclerView.setLoadingMoreEnabled(!ArrayUtil.isEmpty(items));

        bindClicks();
    }

    @Override
    public void showMoreList(BillListResult content) {
        List<BillModel> items;
        if (content == null) {
            items = null;
        } else {
            items = content.getList();
        }

        mAdapter.addAll(items);
        // A null or empty page turns load-more off and ends paging; a page with bills keeps it on
        // for the next request.
        recyclerView.setLoadingMoreEnabled(!ArrayUtil.isEmpty(items));
    }

    @Override
    public void showError(String msg) {
        // A refresh error shows in the status view only when the list is empty, and it is always
        // toasted.
        showMessage(msg);
        ToastUtils.showErrorToast(this, msg);
    }

    @Override
    public void showMoreListError(String msg) {
        // Load-more failures only toast and leave the loaded rows and the status view unchanged.
        ToastUtils.showErrorToast(this, msg);
    }
}
