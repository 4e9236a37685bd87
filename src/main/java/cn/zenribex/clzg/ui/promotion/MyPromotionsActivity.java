/*
 * Shows the user's joined promotions. initData creates the presenter and asks for the first page
 * with cursor 0, and the presenter replies through the view callbacks, chiefly showActivityList
 * and showMoreActivityList. When the returned model's hosted count is 0, the items fill a paged
 * recycler list; otherwise that list is hidden and a tabbed pager built from the joined and hosted
 * counts is shown. Tapping an item opens either the order detail, for a result, or the promotion
 * detail; the remembered click position lets onActivityResult drop an order that comes back with
 * status 0. Scrolls, tab changes, item taps and leaving the screen are recorded as analytics
 * events.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MyActivityPageAdapter;
import cn.zenribex.clzg.adapter.holder.MyActivityAdapter;
import cn.zenribex.clzg.model.ActivityModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.presenter.promotion.MyPromotionsContract;
import cn.zenribex.clzg.presenter.promotion.MyPromotionsPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.DisplayUtils;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

public class MyPromotionsActivity extends BaseActivity implements MyPromotionsContract.IMyPromotionsView {

    /**
     * Request code for the order detail screen; onActivityResult only acts on this code, and only
     * with RESULT_OK.
     */
    private static final int REQUEST_DETAIL_CODE = 1;
    private WrapperRecyclerView mRecyclerView;
    private MultipleStatusView mStatusView;
    private MyActivityAdapter mAdapter;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private MyPromotionsContract.IMyPromotionsPresenter mPresenter;
    /**
     * Adapter position of the last tapped item, or -1 when none is pending; onActivityResult
     * consumes it and resets it so a later result cannot act on a stale row.
     */
    private int mClickPosition = -1;

    private MyActivityPageAdapter pageAdapter;

    private TextView tvNodate;

    public TextView getTvNodate() {
        return tvNodate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotions);

        initView();
        initData();
    }



    @Override
    protected void onDestroy() {
        // Records the back event, then lets the presenter release its work and drops the reference
        // before the base class tears the activity down.
        CountlyConstants.recordEvent("clzg_mine_activity_back_click",CountlyConstants.getBaseMap(),1);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored; OrderDetailActivity returns RESULT_OK on every finish,
        // adding the order under "data" only after a payment or detail result or a successful
        // cancel.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_DETAIL_CODE: // 订单详情
                // The position is copied and cleared first, so the row is handled once even when
                // the returned order is missing.
                if (mClickPosition >= 0) {
                    int position = mClickPosition;
                    mClickPosition = -1;
                    PromotionOrderModel order = data.getParcelableExtra("data");
                    if (order == null) return;
                    // Status 0 is what OrderDetailActivity sets on a successful cancel, so the
                    // cancelled order's row is removed. Example: tap row 3, cancel there, return,
                    // and the item at position 3 is removed.
                    if (order.getStatus() == 0) {
                        mAdapter.remove(position);
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        mStatusView = findViewById(R.id.status_view);
        tabLayout = findViewById(R.id.tl_column);
        viewPager = findViewById(R.id.vp_list);
        tvNodate = findViewById(R.id.tv_no_data);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 8 dp spacing between rows, converted to pixels for this display.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(DisplayUtils.dip2px(this, 8)));
        // The adapter starts with no data; showActivityList fills it.
        mRecyclerView.setAdapter(mAdapter = new MyActivityAdapter(this, null));
        // Load more passes the id of the last loaded item as the cursor so the next page continues
        // after it, while the first page and retries pass 0.
        mRecyclerView.setOnLoadingMoreListener(() -> mPresenter.getActivityList(
                mAdapter.getItem(mAdapter.getItemCount() - 1).getId()));
        // 设置点击事件
        mRecyclerView.setOnItemClickListener((adapter, position, view) -> {
            // Remembered for onActivityResult, which only receives a result from the order-detail
            // branch below.
            mClickPosition = position;
            ActivityModel.ListBean order = (ActivityModel.ListBean) adapter.getItem(position);
            // A non-zero order id means this item has an order, so the order detail opens for a
            // result; otherwise the promotion detail opens and no result comes back.
            if (order.getOrder_id() != 0) {
                startActivityForResult(OrderDetailActivity.newIntent(MyPromotionsActivity.this, order.getOrder_id()), REQUEST_DETAIL_CODE);
            } else {
                startActivity(PromotionsDetailActivity.newIntent(MyPromotionsActivity.this, order.getId()));
            }
            Map<String, Object> map =CountlyConstants.getDummyMap();
            // open_type_var carries whichever id opened the screen, and open_type is 0 for an
            // order and 500 for a promotion. Example: order_id 88 gives var 88 and type 0;
            // order_id 0 with id 12 gives var 12 and type 500.
            map.put("open_type_var",order.getOrder_id() != 0 ? order.getOrder_id() : order.getId());
            map.put("open_type",order.getOrder_id() != 0 ? 0 : 500);
            CountlyConstants.recordEvent("clzg_mine_activity_item_click", map, 1);
        });
        // Retrying from the status view reloads from the first page.
        mStatusView.setOnLoadClickListener(v -> mPresenter.getActivityList(0));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isUpload throttles slide events to one per 800 ms: the first scroll records up
                // or down by the sign of dy, sets the flag, and a delayed runnable clears it.
                // Example: dy -15 records slide_down, and scrolls during the next 800 ms record
                // nothing. A dy of 0 records nothing but still sets the flag.
                if(!isUpload){
                    if (dy < 0) {
                        //向下滑动
                        CountlyConstants.recordEvent("clzg_mine_activity_item_slide_down",CountlyConstants.getBaseMap(),1);
                    } else if (dy > 0) {
                        //向上滑动
                        CountlyConstants.recordEvent("clzg_mine_activity_item_slide_up",CountlyConstants.getBaseMap(),1);
                    }
                    isUpload=true;
                    //防止在一个页面多次上传
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload=false;

                        }
                    },800);
                }

            }
        });

        // Only page selection is tracked; each selected page records one tab click event.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

                CountlyConstants.recordEvent("clzg_mine_activity_tab_click",CountlyConstants.getBaseMap(),1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * True while a slide event is inside its 800 ms window; set and cleared on the main thread by
     * the scroll listener and its posted runnable.
     */
    private boolean isUpload=false;
    private void initData() {
        // The presenter must exist before any list request; the first request uses cursor 0 for
        // the first page.
        mPresenter = new MyPromotionsPresenter(this);
        mPresenter.getActivityList(0);
    }

    private void showMessage(String message) {
        // An empty adapter gets the status view's message; once rows exist the status view is
        // hidden so the message does not cover the data.
        if (mAdapter.getItemCount() == 0) {
            mStatusView.showMessage(message);
        } else {
            mStatusView.hide();
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Only the end of loading is handled: it stops the load-more footer so another page can be
        // requested.
        if (!show) {
            mRecyclerView.setLoadingMore(false);
        }
    }

    @Override
    public void showList(List<PromotionOrderModel> data) {
        // Shows the fixed no-activity text only when the adapter is empty; the passed list itself
        // is not displayed.
        showMessage("你还没有报名的活动");

    }

    @Override
    public void showListMore(List<PromotionOrderModel> data) {

    }

    @Override
    public void showError(String message) {
        // The message goes to the status view only when nothing is loaded, but the error toast is
        // shown every time.
        showMessage(message);
        ToastUtils.showErrorToast(this, message);
    }

    @Override
    public void showActivityList(ActivityModel model) {

        // A hosted count of 0 selects the single flat list; any other count switches to the tabbed
        // pager.
        if (model.getHost_num() == 0) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // The empty label follows the list: shown for a missing or empty list, hidden
            // otherwise.
            if (model == null || model.getList() == null || model.getList().size() == 0) {
                tvNodate.setVisibility(View.VISIBLE);

            } else {
                tvNodate.setVisibility(View.GONE);
            }
            mAdapter.setData(model.getList());
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // A new page adapter is built on every call, from the joined and hosted counts.
            pageAdapter=new MyActivityPageAdapter(getSupportFragmentManager(),model.getJoin_num(),model.getHost_num());
            viewPager.setAdapter(pageAdapter);
            tabLayout.setupWithViewPager(viewPager);

            // Custom tab views are set after setupWithViewPager, which rebuilds the tabs from the
            // adapter and would discard views set earlier.
            tabLayout.getTabAt(0).setCustomView(R.layout.item_page_column);
            tabLayout.getTabAt(1).setCustomView(R.layout.item_page_column);


        }


    }

    @Override
    public void showMoreActivityList(ActivityModel model) {
        // Appends the next page after the rows already in the flat list.
        mAdapter.addAll(model.getList());
    }

}
