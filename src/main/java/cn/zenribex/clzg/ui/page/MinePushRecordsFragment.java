/*
 * Shows the user's push records in a list and loads them through a presenter, which answers
 * through the show* methods. The first load is the getRecords call at the end of onCreateView.
 * Pull-to-refresh sends the push id of the top item to fetch newer records. Loading more sends the
 * push id of the bottom item to fetch older ones. A like tap changes the item's flag and count on
 * screen at once and sends the like or unlike request through the presenter. showProgress(false)
 * stops both the refresh spinner and the load-more footer.
 */
package cn.zenribex.clzg.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePostAdapter;
import cn.zenribex.clzg.adapter.holder.MinePostViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.MinePushRecordsPresenter;
import cn.zenribex.clzg.model.PushRecordModel;
import cn.zenribex.clzg.presenter.page.MinePushRecordsContract;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

/**
 * 推送记录：收到过的推送文章列表，下拉取更新的，上拉取更早的，可点赞。
 */
public class MinePushRecordsFragment extends BaseFragment implements MinePushRecordsContract.IMinePushRecordsView {

    private MinePushRecordsContract.IMinePushRecordsPresenter mPresenter;
    private AppSwipeRefreshLayout refreshLayout;
    private WrapperRecyclerView rvRecords;
    private TextView tvNoData;
    private MinePostAdapter mAdapter;

    public static MinePushRecordsFragment newInstance() {
        return new MinePushRecordsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before onCreateView, because the listeners and the first
        // getRecords call set up there all use it.
        mPresenter = new MinePushRecordsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_push_records, container, false);
        MToolbar toolbar = view.findViewById(R.id.toolbar);
        // The host must be an AppCompatActivity, or this cast throws. The toolbar becomes the
        // host's action bar, and its back arrow finishes the whole activity rather than popping
        // this fragment.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> activity.finish());
        refreshLayout = view.findViewById(R.id.refresh_layout);
        rvRecords = view.findViewById(R.id.rv_post_list);
        tvNoData = view.findViewById(R.id.tv_no_data);
        rvRecords.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecords.setAdapter(mAdapter = new MinePostAdapter(getContext(), null));
        mAdapter.setItemClickListener(new MinePostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int type, View v) {
                // A row tap and a comment tap do the same thing: the post opens the page that
                // matches its own open type.
                MainPostModel model = (MainPostModel) adapter.getItem(position);
                if (model != null) {
                    model.openActivityByType(getActivity());
                }
            }
        });
        mAdapter.setCommentClickListener(new MinePostViewHolder.OnCommentClickListener() {
            @Override
            public void OnComment(BaseRecyclerAdapter adapter, int itemPosition) {
                MainPostModel model = (MainPostModel) adapter.getItem(itemPosition);
                if (model != null) {
                    model.openActivityByType(getActivity());
                }
            }

            @Override
            public void OnLike(BaseRecyclerAdapter adapter, int itemPosition) {
                MainPostModel item = (MainPostModel) adapter.getItem(itemPosition);
                // The state flips before the server answers. For example, has_like 1 with likes 5
                // sends unLike and shows has_like 0 with likes 4. Nothing here undoes the change
                // if the request fails.
                if (item.getHas_like() == 1) {
                    mPresenter.unLike(item.getId());
                    item.setHas_like(0);
                    item.setLikes(item.getLikes() - 1);
                } else {
                    mPresenter.like(item.getId());
                    item.setHas_like(1);
                    item.setLikes(item.getLikes() + 1);
                }
                // Only the tapped row is rebound, so the new like count and icon appear without
                // redrawing the list.
                adapter.notifyItemChanged(itemPosition);
            }

            @Override
            public void OnShare(BaseRecyclerAdapter adapter, int itemPosition) {
            }
        });
        // 推送记录以推送ID作为分页游标
        rvRecords.setOnLoadingMoreListener(() -> {
            // The last loaded item is the cursor for the next older page.
            MainPostModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            // Only PushRecordModel items carry a push id, so no request is made when the last item
            // is of another type.
            if (last instanceof PushRecordModel) {
                mPresenter.getRecordsMore(((PushRecordModel) last).getPushId());
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // If the top item is a push record, only records newer than its push id are fetched.
            // Otherwise the whole list is reloaded through getRecords.
            MainPostModel first = mAdapter.getItem(0);
            if (first instanceof PushRecordModel) {
                mPresenter.refresh(((PushRecordModel) first).getPushId());
            } else {
                mPresenter.getRecords();
            }
        });
        mPresenter.getRecords();
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is told to stop and is dropped once, and the null check keeps a second
        // call harmless.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean show) {
        // Showing progress is ignored here because the refresh layout and the list footer start
        // their own indicators. Hiding clears both, since the callback does not say which one was
        // running. The null check covers a call that arrives before the views exist.
        if (!show && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            rvRecords.setLoadingMore(false);
        }
    }

    @Override
    public void showRecordsView(List<PushRecordModel> modelList) {
        // The list is replaced. An empty result shows the no-data text and turns off load-more,
        // since there is no last item to use as a cursor.
        mAdapter.setData(modelList);
        tvNoData.setVisibility(ArrayUtil.isEmpty(modelList) ? View.VISIBLE : View.GONE);
        rvRecords.setLoadingMoreEnabled(!ArrayUtil.isEmpty(modelList));
    }

    @Override
    public void showRecordsMoreView(List<PushRecordModel> modelList) {
        // Older records go at the end, and an empty page turns off load-more, which marks the end
        // of the history.
        mAdapter.addAll(modelList);
        rvRecords.setLoadingMoreEnabled(!ArrayUtil.isEmpty(modelList));
    }

    @Override
    public void showRefreshView(List<PushRecordModel> modelList) {
        // Newer records go at the top, at index 0. An empty result leaves both the list and the
        // no-data text as they are.
        if (!ArrayUtil.isEmpty(modelList)) {
            mAdapter.addAll(0, modelList);
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String data) {
        ToastUtils.showErrorToast(getContext(), data);
    }
}
