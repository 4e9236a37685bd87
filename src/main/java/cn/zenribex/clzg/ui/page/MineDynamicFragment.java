/*
 * Shows a member's dynamic posts in a paged list and loads the first page only once, the first
 * time the fragment is visible. MineDynamicListPresenter answers through the view interface:
 * showDynamicList for the first page, showMoreDynamicList for later pages, and showProgress or
 * showError. Paging uses the id of the last shown item as the cursor. The swipe gesture is
 * disabled, so a reload comes only from the "onRefresh" bus event. Expanding the host's app bar
 * scrolls the list back to the top.
 */
package cn.zenribex.clzg.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MineDynamicAdapter;
import cn.zenribex.clzg.model.DynamicModel;
import cn.zenribex.clzg.presenter.page.MineDynamicListContract;
import cn.zenribex.clzg.presenter.page.MineDynamicListPresenter;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * <p>Title: 我的动态</p>
 *
 */
public class MineDynamicFragment extends BaseFragment implements
        MineDynamicListContract.IMineDynamicListView,
        SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    private static final String KEY_MEMBER_ID = "member_id";

    private MineDynamicListContract.IMineDynamicListPresenter presenter;
    private View convertView;
    private AppSwipeRefreshLayout refreshLayout;
    private WrapperRecyclerView rvPostDynamic;
    private MineDynamicAdapter adapter;
    private AppBarLayout vAppbar;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private String memberId;
    /**
     * Set once the first load has been requested, so repeated visibility changes do not fetch
     * again.
     */
    private boolean isLoad = false;

    public MineDynamicFragment() {
    }

    public static MineDynamicFragment newInstance(String memberId) {
        MineDynamicFragment fragment = new MineDynamicFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberId = getArguments().getString(KEY_MEMBER_ID);
        }
        presenter = new MineDynamicListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and the bus observer are created only on the first call; later calls return the
        // same cached view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_mine_dynamic, container, false);
            initView();
            initData();
        }
        return convertView;
    }

    private void initData() {
        LiveEventBus
                .get()
                .with("onRefresh", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Only the value 1 reloads; onRefresh itself also requires the fragment to
                        // be resumed.
                        if (integer == 1) {
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is attached only between onResume and onPause. This keeps it from
        // firing while the fragment is in the background and from being added twice.
        if (null != vAppbar) {
            vAppbar.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != vAppbar) {
            vAppbar.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onDetach() {
        if (null != presenter) {
            // The presenter is released before the fragment is detached from its host.
            presenter.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager adapters can call this before onCreate, while presenter is still null;
        // loadData skips that case, and initView calls it again once the presenter exists.
        loadData();
    }

    private void initView() {
        refreshLayout = (AppSwipeRefreshLayout) convertView.findViewById(R.id.refresh_layout);
        rvPostDynamic = (WrapperRecyclerView) convertView.findViewById(R.id.rv_post_dynamic);
        // The app bar belongs to the host activity and may be missing; every later use is
        // null-checked.
        vAppbar = (AppBarLayout) getActivity().findViewById(R.id.v_appbar);

        refreshLayout.setOnRefreshListener(this);
        // Turns off the swipe gesture, so onRefresh runs only through the bus event.
        refreshLayout.setEnabled(false);
        rvPostDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPostDynamic.setHasFixedSize(true);
        rvPostDynamic.setOnLoadingMoreListener(() -> {
            DynamicModel model = adapter.getItem(adapter.getItemCount() - 1);
            // With no last item there is no paging cursor, so the indicator is stopped instead of
            // sending a request.
            if (model == null) {
                rvPostDynamic.setLoadingMore(false);
                return;
            }
            presenter.getMoreDynamicList(memberId, model.getId());
        });

        adapter = new MineDynamicAdapter(getContext(), null);
        rvPostDynamic.setAdapter(adapter);

        // Covers the case where the fragment was already marked visible before the presenter
        // existed, so setUserVisibleHint could not start the load.
        loadData();

        skeletonScreen = Skeleton.bind(rvPostDynamic)
                .adapter(adapter)
                .shimmer(true)
                .color(R.color.post_head_bg)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(8)
                .load(R.layout.item_dynamic_sketlon)
                .show();
        // The skeleton disappears after 3 seconds at the latest; showDynamicList hides it sooner
        // when data arrives.
        rvPostDynamic.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 3000);
    }

    /**
     * 可见时只加载一次数据
     * loadData
     */
    private void loadData() {
        // Loads only once, only while the fragment is marked visible, and only after onCreate has
        // created the presenter. Later reloads go through onRefresh.
        if (!isLoad && getUserVisibleHint() && null != presenter) {
            isLoad = true;
            presenter.initMineDynamicList(memberId);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Hiding progress ends both the refresh spinner and the loading-more indicator; a request
        // to show progress does nothing.
        if (!show) {
            refreshLayout.setRefreshing(false);
            rvPostDynamic.setLoadingMore(false);
        }
    }

    @Override
    public void showDynamicList(List<DynamicModel> modelList, MemberModel memberModel) {
        skeletonScreen.hide();
        adapter.setMember(memberModel);
        adapter.setData(modelList);
        // A fresh first page turns paging back on, since an empty later page may have turned it
        // off.
        rvPostDynamic.setLoadingMoreEnabled(true);
    }

    @Override
    public void showMoreDynamicList(List<DynamicModel> modelList) {
        adapter.addAll(modelList);
        // An empty or null page turns off further paging. For example, a page of 0 items stops
        // load-more until the next first-page load.
        rvPostDynamic.setLoadingMoreEnabled(!ArrayUtil.isEmpty(modelList));
    }

    @Override
    public void showError(String error) {
        ToastUtils.showErrorToast(getContext(), error);
    }

    @Override
    public void onRefresh() {
        // Refetches the first page for the current memberId, but only while the fragment is
        // resumed.
        if (null != presenter && isResumed()) {
            presenter.initMineDynamicList(memberId);
        }
    }

    public void setMemberId(String memberId) {
        // Changes the member used by later requests; nothing is reloaded here.
        this.memberId = memberId;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded, so the list is scrolled to its first
        // item.
        if (i == 0 && null != rvPostDynamic) {
            rvPostDynamic.scrollToPosition(0);
        }
    }
}
