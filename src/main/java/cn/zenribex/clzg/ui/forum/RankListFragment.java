/*
 * Shows one ranking list for a rank type and a time period, both passed through newInstance into
 * the fragment arguments and read back in onCreate. The first time the view is built it asks
 * RankPresenter for the list; pull-to-refresh and the status view's load action ask again. The
 * presenter answers through showRankList, showMineRank, showError and showProgress. The binding is
 * kept after the first inflation, so coming back to the page reuses the loaded list instead of
 * fetching it again. The user's own rank is stored here, and the parent RankTimeTypeFragment is
 * then told to redraw it.
 */
package cn.zenribex.clzg.ui.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.RankAdapter;
import cn.zenribex.clzg.databinding.FragmentRankListBinding;
import cn.zenribex.clzg.model.MineRank;
import cn.zenribex.clzg.model.RankModel;
import cn.zenribex.clzg.presenter.forum.RankContract;
import cn.zenribex.clzg.presenter.forum.RankPresenter;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;

import java.util.List;

/**
 * 一种排行榜（帖子/达人/标签）在一个时间段（日/周/月）的列表；自己的名次留在本页，外层 RankTimeTypeFragment 显示选中那一页的。
 */
public class RankListFragment extends BaseFragment implements RankContract.IRankListView {

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static final String KEY_RANK_TYPE = "rank_type";
    private static final String KEY_TIME_TYPE = "time_type";

    private FragmentRankListBinding mBinding;
    private RankContract.IRankPresenter mPresenter;
    private RankAdapter mAdapter;
    private int mRankType;
    private int mTimeType;
    /** This page's own rank; the header shows the rank of the page selected. */
    MineRank mMineRank;

    public static RankListFragment newInstance(int rankType, int timeType) {
        Bundle args = new Bundle();
        args.putInt(KEY_RANK_TYPE, rankType);
        args.putInt(KEY_TIME_TYPE, timeType);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both types default to 1 when a key is absent; with no arguments at all they stay 0 and
        // are still sent to the presenter.
        if (getArguments() != null) {
            mRankType = getArguments().getInt(KEY_RANK_TYPE, 1);
            mTimeType = getArguments().getInt(KEY_TIME_TYPE, 1);
        }
        // The presenter is created here so it exists before onCreateView makes the first request;
        // onDestroy releases it.
        mPresenter = new RankPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first inflation sets up the view and starts loading. Later calls detach the
        // cached root from its old parent first, because a View can have only one parent and
        // adding it again would throw.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_rank_list, container, false);
            initView();
            mPresenter.getRankList(mRankType, mTimeType);
        } else if (mBinding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) mBinding.getRoot().getParent()).removeView(mBinding.getRoot());
        }
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released in onDestroy, not onDestroyView, because the binding and its
        // data outlive a destroyed view.
        mPresenter.onDestroy();
    }

    private void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        // The adapter starts with no data; showRankList fills it.
        mAdapter = new RankAdapter(getContext(), null, mRankType);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.refreshLayout.setOnRefreshListener(() -> mPresenter.getRankList(mRankType, mTimeType));
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.getRankList(mRankType, mTimeType));
    }

    @Override
    public void showRankList(List<RankModel> list) {
        // A new result replaces the whole list; a null or empty result shows the no-data message
        // instead of hiding the status view.
        mAdapter.setData(list);
        if (ArrayUtil.isEmpty(list)) {
            mBinding.statusView.showMessage(R.string.clzg_a_no_data);
        } else {
            mBinding.statusView.hide();
        }
    }

    @Override
    public void showMineRank(MineRank mineRank) {
        // The rank is stored before the parent is notified, so the parent can read it from this
        // page; a parent of any other type is not notified.
        mMineRank = mineRank;
        if (getParentFragment() instanceof RankTimeTypeFragment) {
            ((RankTimeTypeFragment) getParentFragment()).showSelectedMineRank();
        }
    }

    @Override
    public void showError(String msg) {
        // The message goes into the status view only while the list is empty, so a failed refresh
        // keeps the rows already shown. The toast appears only while this page is visible to the
        // user, so sibling pages that fail together do not stack toasts.
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            mBinding.statusView.showMessage(msg);
        }
        if (getUserVisibleHint()) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Ignores calls that arrive while no binding exists.
        if (mBinding == null) {
            return;
        }
        if (show) {
            // The full-page loader appears only for an empty list; with rows present the refresh
            // spinner is the only indicator.
            if (ArrayUtil.isAdapterEmpty(mAdapter)) {
                mBinding.statusView.showLoading(true);
            }
        } else {
            // Ending clears both indicators, whichever one was shown.
            mBinding.refreshLayout.setRefreshing(false);
            mBinding.statusView.showLoading(false);
        }
    }
}
