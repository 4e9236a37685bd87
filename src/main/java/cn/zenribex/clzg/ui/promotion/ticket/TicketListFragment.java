/*
 * Shows one tab of the user's tickets, filtered by the status, activity id and pay id read from
 * the arguments. GetTicketListPersenter is created with this fragment and reports back through
 * showData, showMoreData, showError, showMoreError and showProgress. Loading starts when the view
 * is first built and again on pull-to-refresh. Tapping a row or its share button opens
 * TicketBigActivity with a copy of the loaded list and the tapped position.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TicketListAdapter;
import cn.zenribex.clzg.model.TicketListModel;
import cn.zenribex.clzg.presenter.ticket.GetTicketListPersenter;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的门票的一栏：status 0 未使用、1 已使用；点门票看大图（可分享），未使用的门票也可直接分享。
 */
public class TicketListFragment extends BaseFragment {

    /**
     * newInstansce writes these argument keys and onCreate reads them back.
     */
    private static final String KEY_STATUS = "status";
    private static final String KEY_ACTIVITY_ID = "activity_id";
    private static final String KEY_PAY_ID = "pay_id";

    private GetTicketListPersenter mPresenter;
    private View mContentView;
    private AppSwipeRefreshLayout refreshLayout;
    private WrapperRecyclerView recyclerView;
    private TextView tvNoData;
    private TicketListAdapter mAdapter;
    private int mStatus;
    private int mActivityId;
    private int mPayId;

    public static TicketListFragment newInstansce(int status, int activityId, int payId) {
        TicketListFragment fragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        args.putInt(KEY_ACTIVITY_ID, activityId);
        args.putInt(KEY_PAY_ID, payId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, all three values stay 0 and are still sent to the
            // presenter.
            mStatus = getArguments().getInt(KEY_STATUS);
            mActivityId = getArguments().getInt(KEY_ACTIVITY_ID);
            mPayId = getArguments().getInt(KEY_PAY_ID);
        }
        // One presenter per fragment instance, created before any view exists and released in
        // onDestroy.
        mPresenter = new GetTicketListPersenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is inflated once and kept, so the first load runs only on that first
        // build.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_ticket_list, container, false);
            initView();
            mPresenter.getTicketList(mActivityId, mStatus, mPayId);
        } else {
            // On a later call the cached view may still be attached to its old container. It has
            // to be detached first, because a view cannot have two parents.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(R.id.refresh_layout);
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        tvNoData = mContentView.findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows arrive later through showData.
        recyclerView.setAdapter(mAdapter = new TicketListAdapter(getContext(), null, mStatus));
        // The share button and a row tap both go through showBig with the row's position.
        mAdapter.setOnclicShare(this::showBig);
        recyclerView.setOnItemClickListener((adapter, position, viewType) -> showBig(position));
        refreshLayout.setOnRefreshListener(() -> mPresenter.getTicketList(mActivityId, mStatus, mPayId));
    }

    @SuppressWarnings("unchecked")
    private void showBig(int position) {
        // The adapter's data is copied into a new list before it goes into the intent, so the
        // viewer gets what is loaded at this moment.
        List<TicketListModel> list = new ArrayList<>((List<TicketListModel>) mAdapter.getData());
        // Out-of-range positions are ignored, for example a position from a list that has since
        // shrunk.
        if (position >= 0 && position < list.size()) {
            startActivity(TicketBigActivity.newIntent(getContext(), list, position));
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        // Only the hide call acts. refreshLayout is null until the view is built, so calls that
        // arrive earlier are skipped.
        if (!show && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    public void showData(List<TicketListModel> data) {
        mAdapter.setData(data);
        // The empty-state text shows when the new list is null or empty.
        tvNoData.setVisibility(ArrayUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
    }

    public void showMoreData(List<TicketListModel> data) {
        mAdapter.addAll(data);
        // An empty page turns off load-more, which marks the end of the list.
        recyclerView.setLoadingMoreEnabled(!ArrayUtil.isEmpty(data));
    }

    public void showError(String msg) {
        ToastUtils.showErrorToast(getContext(), msg);
        // Rows loaded earlier stay after a failed reload; the empty-state text appears only if the
        // adapter has no rows.
        tvNoData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showMoreError(String msg) {
        // A failed extra page leaves both the list and the empty-state text as they were.
        ToastUtils.showErrorToast(getContext(), msg);
    }
}
