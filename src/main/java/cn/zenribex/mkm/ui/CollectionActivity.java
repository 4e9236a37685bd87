/*
 * Lists the member's saved collection items, with pull-to-refresh, paging, deletion and a loading
 * skeleton. A CollectionPresenter receives this activity as its view. Its load, load-more and
 * delete requests come back through showData, showMoreData, showDelete, showError and the progress
 * callbacks. The first refresh starts in initView, and a shimmer skeleton covers the list until
 * data arrives or three seconds pass. Scroll direction and deletions are reported as analytics
 * events, and inline video players are released on pause and may take back presses.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.model.CollectionModel;
import cn.zenribex.clzg.presenter.CollectionContract;
import cn.zenribex.clzg.presenter.CollectionPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.AlertDialogFragment;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.databinding.ActivityCollectionBinding;
import cn.zenribex.mkm.ui.adapter.CollectAdapter;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity implements CollectionContract.ICollectionView, SwipeRefreshLayout.OnRefreshListener {
    private final String TAG = CollectionActivity.class.getSimpleName();
    private CollectAdapter mAdapter;
    private CollectionContract.ICollectionPresenter mPresenter;
    private LoadingDialog mLoadingDialog;
    private ActivityCollectionBinding mBinding;
    /**
     * Index of the item whose deletion is awaiting the server reply; -1 means none is pending.
     */
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_collection);
        mPresenter = new CollectionPresenter(this);
        // The empty-state label is read from the bound root view and used by showData and
        // showError.
        tvNodata = mBinding.getRoot().findViewById(R.id.tv_no_data);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every inline video player when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountlyConstants.recordEvent("clzg_collection_back_click", CountlyConstants.getBaseMap(), 1);
        // The dialog is dismissed before the presenter is destroyed and dropped, so later view
        // callbacks find no presenter to call.
        showProgressDialog(false);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // If a video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mBinding.rvCollection.setLayoutManager(layoutManager);
        mBinding.rvCollection.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(this, 8f)));
        mAdapter = new CollectAdapter(this, null);
        mBinding.rvCollection.setAdapter(mAdapter);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Paging uses the id of the last loaded item as the cursor; if there is no such item, no
        // request is sent.
        mBinding.rvCollection.setOnLoadingMoreListener(() -> {
            CollectionModel model = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (null != model) {
                mPresenter.loadMoreData(MemberModel.getInstance().getMember_id(), model.getId());
            }
        });
        // The first load is requested before the skeleton is bound, so showData may hide a
        // skeleton that is being created.
        onRefresh();
        mBinding.tvNoData.setVisibility(View.GONE);
        // Twenty shimmering placeholder rows cover the list while the first page loads.
        skeletonScreen = Skeleton.bind(mBinding.rvCollection)
                .adapter(mAdapter)
                .shimmer(true)
                .color(R.color.post_head_bg)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(20)
                .load(R.layout.item_collection_skeleton)
                .show();
        mBinding.rvCollection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Throttles the scroll events to at most one every 800 ms. A scroll with dy of 0
                // logs nothing but still opens the 800 ms window.
                if (!isUpload) {
                    if (dy < 0) {
                        CountlyConstants.recordEvent("clzg_collection_item_slide_down", CountlyConstants.getBaseMap(), 1);
                    } else if (dy > 0) {
                        CountlyConstants.recordEvent("clzg_collection_item_slide_up", CountlyConstants.getBaseMap(), 1);
                    }
                    isUpload = true;
                    mBinding.rvCollection.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload = false;
                        }
                    }, 800);
                }
            }
        });
        // Hides the skeleton after 3 s even if no data or error has arrived.
        mBinding.rvCollection.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 3000);
    }

    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * The index is stored only after the user confirms and the item exists, so showDelete removes
     * exactly the row that was asked about.
     */
    public void delCollect(int index) {
        CountlyConstants.recordEvent("clzg_collection_item_delete_click", CountlyConstants.getBaseMap(), 1);
        new AlertDialogFragment.Builder(this).setMessage("确定删除该收藏吗？").setPositiveButtonListener(R.string.btn_dialog_ok, (dialog, which) -> {
            CollectionModel model = mAdapter.getItem(index);
            if (null != model) {
                mPosition = index;
                mPresenter.delete(model.getId());
            }
        }).setNegativeButtonListener(R.string.cancel, null).show(getSupportFragmentManager());
    }

    @Override
    public void showData(ArrayList<CollectionModel> data) {
        skeletonScreen.hide();
       if (tvNodata != null) {
            // Both a null list and an empty list show the no-data label before the adapter
            // receives the data.
            if (data == null||data.size()==0) {
                tvNodata.setVisibility(View.VISIBLE);
            }else {
                tvNodata.setVisibility(View.GONE);
            }
        }
        mAdapter.setData(data);
    }

    @Override
    public void showMoreData(ArrayList<CollectionModel> data) {
        // Appends a further page below the rows already shown.
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        // Any error shows the no-data label, even over rows already loaded; only the "数据为空"
        // message skips the toast.
        tvNodata.setVisibility(View.VISIBLE);
        if (!msg.equals("数据为空")) {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    public void showDelete(boolean isSuccess, String msg) {
        if (isSuccess) {
            // The index is read and reset to -1 before removal, so a repeated reply cannot remove
            // a second row.
            int pos = mPosition;
            mPosition = -1;
            mAdapter.remove(pos);
        }
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // Created on first use and then reused, so repeated show calls do not stack dialogs.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setMessage("请稍候...");
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
            }
            mLoadingDialog.show();
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // During paging the footer shows progress, so the pull-to-refresh spinner stays off.
            if (!mBinding.rvCollection.isLoadingMore()) {
                mBinding.refreshLayout.setRefreshing(true);
            }
        } else {
            // Hiding clears both the paging footer and the refresh spinner, whichever request just
            // ended.
            mBinding.rvCollection.setLoadingMore(false);
            mBinding.refreshLayout.setRefreshing(false);
        }
    }

    private TextView tvNodata;//无数据提示
    private boolean isUpload = false;//是否上报

    @Override
    public void onRefresh() {
        // Reloads the first page for the current member; it is called from initView as well as by
        // pull-to-refresh.
        mPresenter.loadData(MemberModel.getInstance().getMember_id());
    }
}
