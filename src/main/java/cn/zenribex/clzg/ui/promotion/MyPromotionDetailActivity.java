/*
 * Shows one promotion the user published, with a tappable header card above a paged list of its
 * orders. A presenter loads the first page in onRefresh and later pages from a load-more callback,
 * using the last order's id, and calls back through showList or showListMore. Tapping an order
 * opens its detail screen for a result. The returned order is removed from the list or updated in
 * place, and this screen then reports RESULT_OK to its own caller. The promotion must be passed as
 * a Serializable extra, otherwise the screen closes at once.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MyPromotionDetailAdapter;
import cn.zenribex.clzg.databinding.ItemMyPromotionDetailBinding;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.presenter.promotion.MyPromotionsContract;
import cn.zenribex.clzg.presenter.promotion.MyPromotionsPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

/**
 * 我发布的活动-活动详情
 */

public class MyPromotionDetailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, MyPromotionsContract.IMyPromotionsView {

    /**
     * Request code that links the order detail result back to the row the user tapped.
     */
    private static final int REQUEST_ORDER_DETAIL_CODE = 0x101;

    private AppSwipeRefreshLayout refreshLayout;
    private WrapperRecyclerView recyclerView;

    private PromotionModel      mActivityDetail;
    private ItemMyPromotionDetailBinding mHeaderBinding;

    private MyPromotionDetailAdapter mAdapter;
    private MyPromotionsContract.IMyPromotionsPresenter mPresenter;

    /**
     * Index of the tapped order waiting for a result, or -1 when none is pending.
     */
    private int mClickPosition = -1;


    public static Intent newIntent(Context context, PromotionModel activityModel) {
        Intent intent = new Intent(context, MyPromotionDetailActivity.class);
        intent.putExtra("data", activityModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_detail);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_ORDER_DETAIL_CODE) {
            // The order detail screen returns the changed order under the same "data" key.
            PromotionOrderModel order = data.getParcelableExtra("data");
            // A position of -1 means no order result is pending.
            if (order != null && mClickPosition >= 0) {
                int position = mClickPosition;
                // The position is cleared before use so a later result without a new tap is
                // ignored.
                mClickPosition = -1;

                // Tells the caller that an order of this promotion changed.
                setResult(Activity.RESULT_OK);
                // A returned status of 0 removes the row; any other status is copied, together
                // with the state, onto the list item, and only that row is redrawn.
                if (order.getStatus() == 0) {
                    recyclerView.getAdapter().remove(position);
                } else {
                    PromotionOrderModel order1 = (PromotionOrderModel) recyclerView.getAdapter()
                            .getItem(position);
                    order1.setStatus(order.getStatus());
                    order1.setState(order.getState());
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        refreshLayout = (AppSwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (WrapperRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                DisplayUtils.dip2px(this, 8), false));

        // Pull-to-refresh is disabled for the user; the layout is only used to show the loading
        // spinner.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setOnItemClickListener((adapter, position, layoutId) -> {
            // The position is saved so onActivityResult knows which row to remove or update.
            mClickPosition = position;
            PromotionOrderModel order = (PromotionOrderModel) adapter.getItem(position);
            Intent intent = OrderDetailActivity.newIntent(this, order.getId());
            startActivityForResult(intent, REQUEST_ORDER_DETAIL_CODE);
        });

    }

    private void initData() {
        // The extra is read as Serializable, matching the putExtra overload newIntent picks for
        // PromotionModel.
        mActivityDetail = (PromotionModel) getIntent().getSerializableExtra("data");
        if (mActivityDetail == null) {
            finish();
            return;
        }

        mPresenter = new MyPromotionsPresenter(this);
        mAdapter = new MyPromotionDetailAdapter(this, null);
        recyclerView.setAdapter(mAdapter);

        // The next page is requested by the id of the last loaded order and the promotion id, so
        // pages follow on from the current end of the list.
        recyclerView.setOnLoadingMoreListener(() -> {
            PromotionOrderModel item = mAdapter.getItem(
                    mAdapter.getItemCount() - 1);
            mPresenter.getListMore(item.getId(), mActivityDetail.getId());
        });

        // Loads the first page straight away, since the user cannot pull to refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.getList(mActivityDetail.getId());
    }

    @Override
    public void showProgress(boolean show) {
        if(show){
            // While a load-more request is running, the top spinner stays hidden; hiding clears
            // both the refresh spinner and the load-more state.
            if(!recyclerView.isLoadingMore()) {
                refreshLayout.setRefreshing(true);
            }
        } else{
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void showList(List<PromotionOrderModel> data) {
        // The header is built only on the first list delivery, so later refreshes replace the
        // orders without adding a second header.
        if (mHeaderBinding == null) {
            mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.item_my_promotion_detail, recyclerView, false);

            // Tapping the header opens the public detail page of this promotion by its id.
            mHeaderBinding.getRoot().setOnClickListener(v ->
                    startActivity(PromotionsDetailActivity.newIntent(this, mActivityDetail.getId())));

            recyclerView.addHeaderView(mHeaderBinding.getRoot());

            mHeaderBinding.tvTitle.setText(mActivityDetail.getTitle());
            // Only the date part of the start time is shown, e.g. formatted as yyyy-MM-dd.
            mHeaderBinding.tvDate.setText(TimeUtil.format("yyyy-MM-dd", mActivityDetail.getStartTime()));
            mHeaderBinding.tvAddress.setText(mActivityDetail.getLocale());

            ImageLoader.loadImage(mActivityDetail.getCover(),
                    mHeaderBinding.ivPicture, R.drawable.ic_clzg_default_image);
        }

        // A refresh replaces the whole list, while showListMore appends the next page.
        mAdapter.setData(data);
    }

    @Override
    public void showListMore(List<PromotionOrderModel> data) {
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showErrorToast(this, error);
    }

    @Override
    public void showActivityList(ActivityModel data) {

    }

    @Override
    public void showMoreActivityList(ActivityModel data) {

    }
}
