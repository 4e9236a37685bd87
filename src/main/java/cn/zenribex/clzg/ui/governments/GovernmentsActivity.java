/*
 * Shows a paged list of government accounts under a collapsing app bar, with a scrolling notice
 * strip, counters and follow buttons. GovernmentPresenter loads the data, and the results come
 * back through the IChoiceUserView callbacks, which fill the adapter, the header texts and the
 * notice strip. A follow or unfollow tap stores the tapped row in SELECT_INDEX before calling the
 * presenter, and the success callback uses that index to flip the row. The app bar offset listener
 * and the notice auto-scroll start in onResume and stop in onPause, and most taps also record an
 * analytics event.
 */
package cn.zenribex.clzg.ui.governments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.GovernmentListAdapter;
import cn.zenribex.clzg.model.GovernmentModel;
import cn.zenribex.clzg.presenter.government.GovernmentContract;
import cn.zenribex.clzg.presenter.government.GovernmentPresenter;
import cn.zenribex.clzg.ui.offical.RelatedOfficalAccountActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.clzg.widget.VerticalTextview;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.sunfusheng.marqueeview.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GovernmentsActivity extends BaseActivity implements GovernmentContract.IChoiceUserView {

    private AppBarLayout appBarLayout;
    private AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;
    private TextView tvTitle;
    private WrapperRecyclerView recyclerView;
    private GovernmentListAdapter adapter;
    private ImageView btn_send_at;
    private View viewLine;
    private GovernmentContract.IChoiceUserPresenter presenter;

    /**
     * Last full page result; the join button reads its is_join flag, and it stays null until the
     * first list arrives.
     */
    private GovernmentModel governmentModel;

    private VerticalTextview tvTop;
    private TextView tvPagerTitle;
    private TextView tvJoin;
    private TextView tv_ruzhus;
    private TextView tvHuodongs;

    //跑马灯数据
    private ArrayList<String> noticesList;
    private ImageView ivIc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_government_list);
        initView();
    }

    @Override
    protected void initView() {
        appBarLayout = findViewById(R.id.app_layou);
        tvTitle = findViewById(R.id.toolbar_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        recyclerView = findViewById(R.id.wv_government_list);
        tvTop = findViewById(R.id.tv_notices);
        tvPagerTitle = findViewById(R.id.tv_government);
        viewLine = findViewById(R.id.view_line);

        tvJoin = findViewById(R.id.tv_join);
        tv_ruzhus = findViewById(R.id.tv_ruzhus);
        tvHuodongs = findViewById(R.id.tv_hudongs);

        btn_send_at = findViewById(R.id.btn_send_post);
        ivIc = findViewById(R.id.iv_ic);
        setViews();

        // The status bar is made translucent on the next line, so the toolbar is padded by the
        // status bar height plus 25dp (converted to pixels) to keep its content below the bar.
        toolbar.setPadding(0, BarUtils.getStatusBarHeight() + Utils.dip2px(this, 25), 0, 0);
        StateAppBar.translucentStatusBar(this, true);
    }

    private void setViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(1, getResources().getColor(R.color.post_list_line)));
        recyclerView.setHasFixedSize(true);
        adapter = new GovernmentListAdapter(this, null);
        adapter.setOnFansFollowClickListener((adapter1, position, data) -> {

            // Saved so that follow(...) knows which row to update once the presenter answers.
            SELECT_INDEX = adapter1.indexOf(data);
            String uid = String.valueOf(data.getUid());

            // is_follow_he == 0 means not yet followed, so the tap is a follow; any other value is
            // treated as followed and the tap becomes an unfollow.
            String currentEvent = data.getIs_follow_he() == 0 ? "clzg_department_follow_click" : "clzg_department_unfollow_click";
            CountlyConstants.recordEvent(currentEvent, CountlyConstants.getBaseMap(), 1);

            if (data.getIs_follow_he() == 0) {
                presenter.followUser(uid);
            } else {
                presenter.unFollowUser(uid);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new GovernmentPresenter(this);
        // Starts the first load; the answer arrives in showGovernmenList.
        presenter.getGovernmentList();

        recyclerView.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                GovernmentModel.OfficeBean data = GovernmentsActivity.this.adapter.getItem(position);
                GovernmentsActivity.this.startActivity(MinePageActivity.newIntent(GovernmentsActivity.this, String.valueOf(data.getUid())));

                Map map = CountlyConstants.getDummyMap();
                map.put("open_type", 401);
                map.put("open_type_var", data.getUid());
                CountlyConstants.recordEvent("clzg_department_item_click", map, 1);
            }
        });

        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_department_join_click", CountlyConstants.getBaseMap(), 1);

                // The join request is sent only when the page data is loaded and reports not
                // joined, but the dial dialog below is shown on every tap.
                if (null != governmentModel && governmentModel.getIs_join() == 0) {
                    presenter.oncliJoin();
                }
                // Kept in a field so onPause can dismiss it if it is still open.
                mSaveDraftDialog = new AlertDialog.Builder(GovernmentsActivity.this).setMessage(R.string.government_join_dialog)
                        .setPositiveButton("立即拨号", (dialog, which) -> GovernmentsActivity.this.goPhone()).show();
            }
        });

        btn_send_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginStatusUtil.isLogin()) {
                    GovernmentsActivity.this.startActivity(RelatedOfficalAccountActivity.newIntent(GovernmentsActivity.this, ""));
                } else {
                    ToastUtils.showErrorToast(GovernmentsActivity.this, "请先登录");
                }
                CountlyConstants.recordEvent("clzg_department_article_click", CountlyConstants.getBaseMap(), 1);
            }
        });
        recyclerView.setOnLoadingMoreListener(new WrapperRecyclerView.OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // Paging is keyed on the uid of the last loaded item, so the adapter is expected
                // to hold at least one row when this fires.
                int index = adapter.getItemCount() - 1;
                GovernmentModel.OfficeBean data = adapter.getItem(index);
                presenter.getGovernmentMoreList(data.getUid() + "");
            }
        });
    }


    @Override
    public void showGovernmenList(GovernmentModel data) {
        this.governmentModel = data;
        tvPagerTitle.setText(data.getPage_title());
        tvTitle.setText(data.getPage_title());
        adapter.setData(data.getOffice());
        noticesList = new ArrayList<>();
        for (GovernmentModel.OfficeTopBean item : data.getOffice_top()) {
            noticesList.add("欢迎【" + item.getNickname() + "】入驻彩龙社区");
        }
        tv_ruzhus.setText(data.getOffice_num() + "家");
        tvHuodongs.setText(data.getInter_num() + "次");
        ImageLoader.loadImage(data.getPage_icon(), ivIc);

        tvTop.setTextList(noticesList);
        // Each notice stays for 3000 ms and the switch animates for 300 ms.
        tvTop.setTextStillTime(3000);
        tvTop.setAnimTime(300);
        tvTop.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses the captured response, so the position must match the order in which
                // noticesList was built above.
                GovernmentModel.OfficeTopBean item = data.getOffice_top().get(position);
                GovernmentsActivity.this.startActivity(MinePageActivity.newIntent(GovernmentsActivity.this, String.valueOf(item.getUid())));

                CountlyConstants.recordEvent("clzg_department_inform_click", CountlyConstants.getBaseMap(), 1);
            }
        });
        tvTop.startAutoScroll();
    }

    @Override
    public void showGovernmenMoreList(List<GovernmentModel.OfficeBean> data) {
        // Appends the next page to the end of the list.
        adapter.addAll(data);
    }

    @Override
    public void showFollow(boolean isSuccess, String msg) {
        if (isSuccess) {
            // 1 marks the row stored in SELECT_INDEX as followed; on failure the row is left as it
            // was and only the message is shown.
            follow(1);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void showUnFollow(boolean isSuccess, String msg) {
        if (isSuccess) {
            follow(0);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgress(boolean isBackground) {
        // The presenter's progress flag drives the list's loading-more footer.
        recyclerView.setLoadingMore(isBackground);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once and reused, so removeOnOffsetChangedListener in onPause gets the same
        // instance that was added.
        if (mOffsetChangedListener == null) {
            mOffsetChangedListener = (appBarLayout1, verticalOffset) -> {
                // An offset of 0 means the bar is fully expanded: the toolbar title is hidden and
                // the divider shown.
                if (verticalOffset == 0) {
                    //toolbar完全展开的状态
                    Log.i("TagDetailsActivity", "addOnOffsetChangedListener verticalOffset " + verticalOffset);
                    tvTitle.setAlpha(0.0f);
                    viewLine.setVisibility(View.VISIBLE);
                } else if (Math.abs(verticalOffset) >= appBarLayout1.getTotalScrollRange()) {
                    //  toolbar完全折叠的状态
                    tvTitle.setAlpha(1.0f);
                    viewLine.setVisibility(View.GONE);
                    Log.i("TagDetailsActivity", "addOnOffsetChangedListener verticalOffset " + verticalOffset);
                }
            };
        }
        appBarLayout.addOnOffsetChangedListener(mOffsetChangedListener);
        // noticesList stays null until the first response, so scrolling restarts only when there
        // are notices to show.
        if (null != tvTop && !ArrayUtil.isEmpty(noticesList)) {
            tvTop.startAutoScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        tvTop.stopAutoScroll();
        // Paired with the add in onResume so the listener is never registered twice across resume
        // cycles.
        appBarLayout.removeOnOffsetChangedListener(mOffsetChangedListener);
        if (mSaveDraftDialog != null && mSaveDraftDialog.isShowing())
            mSaveDraftDialog.dismiss();
    }

    /**
     * 拨打电话
     */
    private void goPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:000000000000"));
        startActivity(intent);
    }

    //记录当前选中的索引，主要用于在关注成功之后修改UI
    private int SELECT_INDEX = -1;

    private AlertDialog mSaveDraftDialog;

    /**
     * 修改关注与取关成功之后界面变化
     *
     * @param type 1.关注 0.取关
     */
    public void follow(int type) {
        if (SELECT_INDEX != -1) {
            int saveIndex = SELECT_INDEX;
            SELECT_INDEX = -1;
            adapter.getItem(saveIndex).setIs_follow_he(type);
            adapter.notifyItemChanged(saveIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountlyConstants.recordEvent("clzg_department_back_click", CountlyConstants.getBaseMap(), 1);
    }
}
