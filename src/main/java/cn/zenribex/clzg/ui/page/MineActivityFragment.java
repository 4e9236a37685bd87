/*
 * Shows one type of the user's promotional activities in a paged list inside MyPromotionsActivity,
 * with a shimmer skeleton while the first page loads. The type comes from the fragment arguments,
 * and MyActivityPresenter is asked for the first page as soon as the fragment is created. The
 * presenter answers through showActivityList for the first page and showActivityListMore for later
 * pages, and ends the loading-more indicator through showProgress or showMoreProgress. Later pages
 * are requested with the id of the last shown item as the cursor. Tapping an item opens a detail
 * screen or a manage screen depending on the type.
 */
package cn.zenribex.clzg.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MyActivityAdapter;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.presenter.promotion.MyActivityPresenter;
import cn.zenribex.clzg.ui.promotion.MyPromotionsActivity;
import cn.zenribex.clzg.ui.promotion.PromotionManageActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.IBaseView;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

/**
 * <p>Title: 我的活动Fragment</p>
 */
public class MineActivityFragment extends BaseFragment implements IBaseView {
    /**
     * Bundle key under which newInstansce stores the activity type and onCreate reads it back.
     */
    private static final String ATYPE = "ACTIVITY_TYPE";
    private MyActivityPresenter presenter;
    /**
     * Stays 1 only when the fragment has no arguments at all; with arguments but no stored key,
     * getInt returns 0.
     */
    private int type = 1;
    private WrapperRecyclerView rvPostList;    //列表
    private MyActivityAdapter adapter;
    private LoadingDialog dialog;
    private LinearLayoutManager mLinearLayoutManager;
    private WrapperRecyclerView rvFake;
    private MyActivityAdapter fakeAdapter;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private View convertView;
    private TextView tvNodate;
    /**
     * Throttle flag for the scroll analytics: true while an event was sent in the last 800 ms.
     */
    private boolean isUpload;

    public MineActivityFragment() {
    }

    /**
     * @param activityType 活动type
     * @return MineActivityFragment
     */
    public static MineActivityFragment newInstansce(int activityType) {
        MineActivityFragment fragment = new MineActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ATYPE, activityType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are present, a missing type key yields 0, the value the item click
        // handler treats as the detail case.
        if (getArguments() != null) {
            type = getArguments().getInt(ATYPE);
        }
        presenter = new MyActivityPresenter(this);
        // The first page is requested once per fragment instance, before any view exists, so
        // re-creating the view does not fetch again.
        presenter.getActivityList(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation so the list state survives. A reused
        // view is first removed from its old parent, because adding a view that still has a parent
        // throws IllegalStateException.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_mine_live_list, container, false);
            initView();
        } else {
            ViewGroup viewGroup = (ViewGroup) convertView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(convertView);
            }
        }
        return convertView;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Requires the host to be MyPromotionsActivity; the empty-state text view belongs to that
        // activity, not to this fragment's layout.
        MyPromotionsActivity activity = ((MyPromotionsActivity) getActivity());
        tvNodate = activity.getTvNodate();
        rvPostList = (WrapperRecyclerView) convertView.findViewById(R.id.rv_post_list);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvPostList.setLayoutManager(mLinearLayoutManager);
        rvPostList.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(getActivity(), 8f)));
        adapter = new MyActivityAdapter(getContext(), null);
        rvPostList.setAdapter(adapter);
        rvPostList.setOnLoadingMoreListener(new WrapperRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // Uses the id of the last item as the paging cursor for the next page of the same
                // type.
                presenter.getActivityList(type, adapter.getItem(adapter.getItemCount() - 1).getId());
            }
        });

        rvPostList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                ActivityModel.ListBean item = MineActivityFragment.this.adapter.getItem(position);
                // Type 0 opens the detail screen by item id only; every other type opens the
                // manage screen with the whole item.
                if (type == 0) {
                    //跳转内部详情
                    Intent intent = PromotionsDetailActivity.newIntent(getActivity(), item.getId());
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = PromotionManageActivity.newInstance(getActivity(), item);
                    getActivity().startActivity(intent);
                }
            }
        });

        rvPostList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sends at most one scroll analytics event per 800 ms window. For example, scrolls
                // at 0, 100, 500 and 900 ms record events only at 0 and 900 ms, because the flag
                // is cleared at 800 ms. A scroll with dy of 0 records nothing but still starts the
                // window.
                if(!isUpload)
                {
                    if (dy < 0){
                        CountlyConstants.recordEvent("clzg_mine_activity_item_slide_down", CountlyConstants.getBaseMap(),1);
                    }else if (dy > 0){
                        CountlyConstants.recordEvent("clzg_mine_activity_item_slide_up", CountlyConstants.getBaseMap(),1);
                    }
                    isUpload = true;
                    rvPostList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload = false;
                        }
                    },800);
                }
            }
        });

        //骨架图
        rvFake = (WrapperRecyclerView) convertView.findViewById(R.id.rv_fake);
        rvFake.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFake.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(getActivity(), 8f)));
        fakeAdapter = new MyActivityAdapter(getContext(), null);
        rvFake.setAdapter(adapter);
        //给活动列表添加骨架图
        skeletonScreen = Skeleton.bind(rvFake)
                .adapter(adapter)
                .shimmer(true)
                .color(R.color.post_head_bg)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(10)
                .load(R.layout.item_my_promotions_sketlon)
                .show();
        // Hides the skeleton after 3 seconds even if no data has arrived. showActivityList hides
        // it earlier when the first page comes back.
        rvFake.postDelayed(new Runnable() {
            @Override
            public void run() {
                rvFake.setVisibility(View.GONE);
                skeletonScreen.hide();
            }
        }, 3000);
    }

    /**
     * 显示活动列表
     *
     * @param activityModel
     */
    public void showActivityList(ActivityModel activityModel) {
        // The first page replaces the skeleton. The empty-state text is shown for a null model, a
        // null list or a list of size 0, and hidden otherwise.
        rvFake.setVisibility(View.GONE);
        skeletonScreen.hide();
        if (activityModel == null || activityModel.getList() == null || activityModel.getList().size() == 0) {
            tvNodate.setVisibility(View.VISIBLE);
        } else {
            tvNodate.setVisibility(View.GONE);
        }
        // A null model is passed on as a null list, the same as a model whose list is null.
        adapter.setData(activityModel == null ? null : activityModel.getList());
    }

    public void showActivityListMore(ActivityModel activityModel) {
        // Appends the next page after the existing items; the later load-more cursor is taken from
        // the last of these.
        adapter.addAll(activityModel.getList());
    }

    @Override
    public void showProgress(boolean show) {
        // Only the hide case is handled: it stops the list's loading-more indicator, and a request
        // to show progress does nothing.
        if (!show) {
            rvPostList.setLoadingMore(false);
        }

    }

    public void showMoreProgress(boolean show) {
        if (!show) {
            rvPostList.setLoadingMore(false);
        }

    }

    public void showError(String error) {

    }
}
