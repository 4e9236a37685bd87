/*
 * Shows one period's match score list inside a tab page. Data is fetched lazily: onResume and
 * setUserVisibleHint both call loadData, which starts one refresh only once the page is visible,
 * resumed and not yet loaded, and isLoaded keeps later calls from refetching. MatchScorePresenter
 * is given this fragment as its view and reports back through showScoreView, showScoreMoreView,
 * showError and showProgress. Pull-to-refresh reloads the first page, and scrolling to the end
 * pages on from the id of the last shown item.
 */
package cn.zenribex.clzg.ui.promotion.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MatchScoreAdapter;
import cn.zenribex.clzg.model.MatchScoreModel;
import cn.zenribex.clzg.presenter.promotion.MatchScoreContract;
import cn.zenribex.clzg.presenter.promotion.MatchScorePresenter;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩
 *
 */

public class MatchScoreItemFragment extends BaseFragment implements
        MatchScoreContract.IMatchScoreView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key for the period id; activity id and the initial list use literal keys
     * "activityId" and "data".
     */
    private final static String KEY_PERIOD_ID = "periodId";

    /**
     * Set by loadData before the first refresh and cleared in onDestroy; setIsLoaded lets the
     * owner force or skip the next lazy load.
     */
    private boolean isLoaded = false;
    /**
     * Kept across onCreateView calls so the layout is inflated and wired only once per fragment
     * instance.
     */
    private View mContentView;
    private WrapperRecyclerView recyclerView;
    private AppSwipeRefreshLayout refreshLayout;
    private MatchScoreAdapter mAdapter;
    private List<MatchScoreModel> mScoreList;
    private MultipleStatusView statusView;
    private MatchScoreContract.IMatchScorePresenter mPresenter;
    private long mActivityId;
    private long mPeriodId;

    /**
     * Packs both ids and an initial score list into the arguments read back in onCreate.
     */
    public static MatchScoreItemFragment newInstance(long activityId, long periodId, ArrayList<MatchScoreModel> scoreModels) {
        MatchScoreItemFragment mf = new MatchScoreItemFragment();
        Bundle args = new Bundle();
        args.putLong("activityId", activityId);
        args.putLong(KEY_PERIOD_ID, periodId);
        args.putParcelableArrayList("data", scoreModels);
        mf.setArguments(args);

        return mf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            mActivityId = bundle.getLong("activityId", 0);
            mPeriodId = bundle.getLong(KEY_PERIOD_ID, 0);
            // The list from the arguments is only shown if initView runs while isLoaded is already
            // true, such as after setIsLoaded(true).
            mScoreList = getArguments().getParcelableArrayList("data");
        }

        // Created here so it exists before any refresh; onRefresh still checks for null.
        mPresenter = new MatchScorePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A cached view is returned as is, so initView is never run twice against the same views.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_match_score_item, container, false);
            initView();
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with setUserVisibleHint because either callback may come last; loadData proceeds
        // only when both conditions hold.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }

    private void initView() {
        refreshLayout = (AppSwipeRefreshLayout) mContentView.findViewById(R.id.refresh_layout);
        recyclerView = (WrapperRecyclerView) mContentView.findViewById(R.id.recycler_view);
        statusView = (MultipleStatusView) mContentView.findViewById(R.id.status_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.clzg_match_score_divider_shape)));
        // Starts with no data; rows come from showScoreView or the arguments list below.
        mAdapter = new MatchScoreAdapter(getContext(), null);
        if (isLoaded) {
            showScoreView(mScoreList);
        }
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnLoadingMoreListener(() -> {
            MatchScoreModel model = mAdapter.getItem(mAdapter.getItemCount() - 1);
            // Paging is cursor-based: the id of the last item in the adapter marks where the next
            // page starts.
            mPresenter.getScoreMoreList(mActivityId, mPeriodId, model.getId());
        });
    }

    /**
     * 显示状态视图
     * <p>
     * 如果列表为空，则提示状态，否则，不提示
     */
    private void showStatusView(String msg) {
        // Checks the adapter after the data is applied, so a failed refresh over existing rows
        // leaves the list visible.
        if (mAdapter.getItemCount() == 0) {
            statusView.showMessage(msg);
        } else {
            statusView.hide();
        }
    }

    private void loadData() {
        // isLoaded is set before onRefresh so a second callback arriving during the request cannot
        // start another one.
        if (getUserVisibleHint() && !isLoaded && isResumed()) {
            isLoaded = true;
            onRefresh();
        }
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    @Override
    public void showScoreView(List<MatchScoreModel> data) {
        // Replaces the whole list, unlike showScoreMoreView which appends a page.
        mAdapter.setData(data);
        showStatusView("暂无相关成绩记录～");
    }

    @Override
    public void showScoreMoreView(List<MatchScoreModel> data) {
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        showStatusView(msg);
        // The toast appears in every case, but the status message only when the list is empty.
        ToastUtils.showErrorToast(getContext(), msg);
    }

    @Override
    public void showProgress(boolean active) {
        if (active) {
            statusView.hide();
            // When the request comes from load-more, the pull-to-refresh spinner stays hidden so
            // only the footer shows progress.
            if (!recyclerView.isLoadingMore()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            refreshLayout.setRefreshing(false);
            // Stopping both indicators covers whichever of the two requests just finished.
            recyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getScoreList(mActivityId, mPeriodId);
        }
    }
}
