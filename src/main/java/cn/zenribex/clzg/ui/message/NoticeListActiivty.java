/*
 * Lists notices. The presenter loads the first batch while a skeleton placeholder covers the list,
 * and showNoticeList swaps in the results or an empty-state view. Scrolling to the end asks the
 * presenter for more, keyed by the last item's notify_id, and showMoreNoticeData appends that
 * batch. The new-item count from the intent goes to the adapter. Scroll direction events are
 * recorded at most once per 800 ms window.
 */
package cn.zenribex.clzg.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.NoticeListAdapter;
import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.clzg.presenter.message.NoticeContract;
import cn.zenribex.clzg.presenter.message.NoticePresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.List;

public class NoticeListActiivty extends BaseActivity implements NoticeContract.INoticeView {

    private WrapperRecyclerView rvData;
    private LinearLayout llNoNotice;
    private NoticePresenter mPreesenter;
    private NoticeListAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    private List<NoticeModel> dataLists;
    private static String NEWSCOUNT = "newscount";
    /**
     * New-notice count from the caller, 0 when the extra is missing; only handed to
     * NoticeListAdapter.
     */
    private int news;
    RecyclerViewSkeletonScreen skeletonScreen;

    public NoticePresenter getmPreesenter() {
        return mPreesenter;
    }

    public void setDataLists(List<NoticeModel> dataLists) {
        this.dataLists = dataLists;
    }

    public static Intent newInstance(Context context, int news) {

        Intent intent = new Intent(context, NoticeListActiivty.class);
        intent.putExtra(NEWSCOUNT, news);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        initView();
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        news = getIntent().getIntExtra(NEWSCOUNT, 0);


        llNoNotice = findViewById(R.id.ll_nobody_bg);
        rvData = findViewById(R.id.rv_followlist);

        mPreesenter = new NoticePresenter(this);

        // The request is issued before the adapter is set up; its result is applied in
        // showNoticeList, which also hides the skeleton.
        mPreesenter.getNoticeData(0, 20, 1);

        mAdapter = new NoticeListAdapter(this, null, news);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setHasFixedSize(true);
        DividerItemDecoration divider =new DividerItemDecoration(30, getResources().getColor(R.color.post_detail_bg));
        divider.showLastDivider(true);
        rvData.addItemDecoration(divider);

        rvData.setAdapter(mAdapter);
        // The last row's notify_id must parse as a decimal int, or parseInt throws. The same 20 is
        // passed as in the first request, with 2 in place of 1 as the last argument.
        rvData.setOnLoadingMoreListener(() -> mPreesenter.getMoreNoticeData(
                Integer.parseInt(mAdapter.getItem(mAdapter.getItemCount()-1).getNotify_id()), 20, 2));

        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first scroll callback records the direction and sets isUpload. Later
                // callbacks are ignored until the posted runnable clears it 800 ms later. A
                // callback with dy of 0 records nothing but still opens the window.
                if (isUpload != true) {
                    if (dy < 0) {
                        CountlyConstants.recordEvent("clzg_notice_inform_slide_down",
                                CountlyConstants.getBaseMap(),1);
                    } else if (dy > 0) {
                        CountlyConstants.recordEvent("clzg_notice_inform_slide_up",
                                CountlyConstants.getBaseMap(),1);
                    }
                    isUpload = true;

                    rvData.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isUpload = false;
                        }
                    }, 800);
                }


            }
        });

        // Covers the list with 20 shimmering placeholder rows. It is hidden either by
        // showNoticeList or by the 3000 ms runnable below, whichever comes first.
        skeletonScreen = Skeleton.bind(rvData).adapter(mAdapter).
                shimmer(true).    //开启加载动画
                color(R.color.post_head_bg).    //设置动画颜色
                angle(10).
                frozen(false).
                duration(1000).
                count(20).
                load(R.layout.item_notice_list_sketlon).show(); //加载列表项布局

        rvData.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 3000);


    }

    /**
     * Throttle flag for the scroll listener, set on a recorded scroll and cleared by the delayed
     * runnable.
     */
    private boolean isUpload = false;
    @Override
    public void showProgress(boolean show) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getApplicationContext());
        }
        // Progress is shown through the recycler's load-more indicator.
        rvData.setLoadingMore(show);
    }

    @Override
    public void showNoticeList(List<NoticeModel> dataLists) {
        skeletonScreen.hide();
        // A null or empty result shows ll_nobody_bg and hides the list; otherwise the list is
        // shown.
        if(dataLists != null && dataLists.size() > 0){
            llNoNotice.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);

            // If rows are already present the batch is appended, so a second first-page result
            // adds to the list instead of replacing it.
            if (mAdapter.getItemCount() > 0) {
                mAdapter.addAll(dataLists);
            }else {
                mAdapter.setData(dataLists);
            }
        } else {
            llNoNotice.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMoreNoticeData(List<NoticeModel> dataLists) {
        // Appended as given, with no empty check and no empty-state change.
        mAdapter.addAll(dataLists);
    }
}
