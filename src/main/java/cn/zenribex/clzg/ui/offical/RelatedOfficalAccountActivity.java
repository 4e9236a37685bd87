/*
 * Shows a searchable, refreshable and pageable list of related accounts and hands the chosen one
 * to PostingActivity. A presenter created in initData does the loading and reports back through
 * showList, showMoreList, showProgress and the error and follow callbacks, which fill the adapter
 * and toggle the refresh and load-more indicators. Refresh reloads by the member id from the
 * launch intent, search replaces the rows with matches for a query, and load-more pages from the
 * last row's uid. Picking a row, or calling posting, opens the posting screen with the
 * MainPostModel passed at launch and closes this one.
 */
package cn.zenribex.clzg.ui.offical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.RelatedOfficalAccountAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.presenter.offical.RelatedOfficalAccountPresenter;
import cn.zenribex.clzg.presenter.offical.RelatedOfficalListContract;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.RelatedOffical;

import java.util.List;

/**
 * 关联认证界面
 */

public class RelatedOfficalAccountActivity extends BaseActivity implements RelatedOfficalListContract.IRelatedOfficalList<RelatedOffical> , SwipeRefreshLayout.OnRefreshListener {
    private WrapperRecyclerView recyclerView;
    private RelatedOfficalAccountAdapter mAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Member id from the launch intent; initData overwrites this empty default with the extra,
     * which is null when the activity was started through the MainPostModel factory.
     */
    private String memid="";
    public RelatedOfficalListContract.IRelatedOfficalListPresenter mPresenter;
    private LoadingDialog mProgressDialog;
    /**
     * Extra key shared by the newIntent factories and initData; each factory sets only one of the
     * two extras, MEMID or MAIN_POSTMODEL.
     */
    private static String MEMID="MEMID";
    private static final String MAIN_POSTMODEL="main_postmodel";
    /**
     * Post handed unchanged to PostingActivity; null when the activity was started through the
     * member id factory.
     */
    private MainPostModel mMainPostmodel;
    private SearchView svSearch;

    public static Intent newIntent(Context context,String memid){
        Intent intent = new Intent(context, RelatedOfficalAccountActivity.class);
        intent.putExtra(MEMID,memid);
        return intent;
    }
    public static Intent newIntent(Context context,MainPostModel mainPostModel){
        Intent intent = new Intent(context, RelatedOfficalAccountActivity.class);
        intent.putExtra(MAIN_POSTMODEL,mainPostModel);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offical_account);

        // initView only registers callbacks, and the presenter they use is created in initData,
        // which also starts the first load through onRefresh.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and clears the field, then dismisses the loading dialog if one
        // was ever created.
        if (mPresenter!=null){
            mPresenter.onDestroy();
            mPresenter=null;
        }
        showProgressDialog(false);
    }

    @Override
    protected void initView() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //搜索框
        svSearch = findViewById(R.id.sv_search);
        // Keeps the search field expanded; the posted task runs after layout and removes focus and
        // the soft keyboard, so the screen opens without an active keyboard.
        svSearch.onActionViewExpanded();
        svSearch.post(() -> {
            hideSoftInput();
            svSearch.clearFocus();
        });
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearch(query);
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query reloads the full list, but with an empty id rather than
                // memid.
                if (TextUtils.isEmpty(newText)) {
                    mPresenter.getList("");
                }
                return true;
            }
        });

        // Separate search button inside the SearchView layout; here an empty query is ignored,
        // while submit searches with whatever text was entered.
        svSearch.findViewById(R.id.btn_search).setOnClickListener(v -> {
            //点击了搜索按钮，开始搜索
            String keyword = svSearch.getQuery().toString();
            if (!TextUtils.isEmpty(keyword)) onSearch(keyword);
        });

        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        recyclerView.addItemDecoration(new DividerItemDecoration(1.0F, getResources().getColor(R.color.post_list_line)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new RelatedOfficalAccountAdapter(this, null));
        recyclerView.setOnLoadingMoreListener(()->{
            // Pages by the uid of the last row, cast to int: if the last row has uid 1052, the
            // presenter is called with getMoreList(memid, 1052). The adapter must hold at least
            // one row when load-more fires.
            int maxid=(int)mAdapter.getItem(mAdapter.getItemCount()-1).getUid();
            mPresenter.getMoreList(memid,maxid);
        });
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int id) {
                // Builds a MemberModel from the row: the nickname fills both nickname and sign,
                // auth_type becomes the identification type, and numeric fields are cast to int
                // before being turned into text.
                RelatedOffical item= mAdapter.getItem(position);
                MemberModel model=new MemberModel();
                model.setMember_id(String.valueOf((int) item.getUid()));
                model.setMember_nickname(item.getNickname());
                model.setSign(item.getNickname());
                model.setAvatar(item.getAvatar());
                model.setIdentification_type(String.valueOf((int) item.getAuth_type()));
                model.setIs_identification(String.valueOf((int) item.getIs_identification()));
                // Type 1 and the launch MainPostModel go to the posting screen; finishing makes
                // this screen a one-shot picker.
                startActivity(PostingActivity.newIntent(RelatedOfficalAccountActivity.this, model, 1, mMainPostmodel));
                finish();
            }
        });
    }


    private void initData() {
        memid=getIntent().getStringExtra(MEMID);
        mPresenter=new RelatedOfficalAccountPresenter(this);
        mMainPostmodel= (MainPostModel) getIntent().getSerializableExtra(MAIN_POSTMODEL);
        onRefresh();
    }


    @Override
    public void showProgress(boolean show) {

        // Showing starts both the pull-to-refresh spinner and the load-more state; hiding stops
        // both.
        if (show) {
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
        }

        recyclerView.setLoadingMore(show);
    }

    @Override
    public void showList(List<RelatedOffical> list) {
        // A null list keeps the current rows; any other list replaces them.
        if (null!=list){
            mAdapter.setData(list);
        }
    }

    @Override
    public void showMoreList(List<RelatedOffical> list) {
        // Appends a page requested by the load-more listener.
        mAdapter.addAll(list);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Row index waiting for a follow or unfollow result; -1 means none is pending.
     */
    private int SELECT_INDEX=-1;
    public void follow(int istref){
        // Writes istref (1 after follow, 0 after unfollow) into the pending row and redraws only
        // that row; the index is cleared first, so a repeated result without a new selection does
        // nothing.
        if (SELECT_INDEX!=-1){
            int currentIndex=SELECT_INDEX;
            SELECT_INDEX=-1;
            RelatedOffical item=mAdapter.getItem(currentIndex);
            item.setIs_follow_he(istref);
            mAdapter.notifyItemChanged(currentIndex);
        }
    }

    @Override
    public void showFollow(boolean isSuccess, String isFollow) {
        if (isSuccess){
            follow(1);
        }else {
            ToastUtils.showToast(this, isFollow);
        }
    }

    @Override
    public void showUnFollow(boolean isSuccess, String isUnFollow) {
        if (isSuccess){
            follow(0);
        }else {
            ToastUtils.showToast(this, isUnFollow);
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        // The dialog is created lazily on first show and reused afterwards; hiding before any show
        // does nothing.
        if (show) {
            if (mProgressDialog==null){
                mProgressDialog = new LoadingDialog(this);
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog!=null){
                mProgressDialog.dismiss();
            }
        }
    }

    private void onSearch(String query) {
        // Empties the list before sending the search so old rows don't stay visible while results
        // load; focus and the keyboard are dropped around the request.
        mAdapter.clear();
        svSearch.clearFocus();
        this.mPresenter.search(query);
        hideSoftInput();
    }

    @Override
    public void onRefresh() {
        mPresenter.getList(memid);
    }

    @Override
    public void showMoreError(String msg) {
        ToastUtils.showErrorToast(this, msg);
    }

    /**
     * Public with a View parameter so it can serve as a layout onClick handler; opens the posting
     * screen with no member selected and closes this one.
     */
    public void posting(View view) {
        startActivity(PostingActivity.newIntent(RelatedOfficalAccountActivity.this, null, 1, mMainPostmodel));
        finish();
    }
}
