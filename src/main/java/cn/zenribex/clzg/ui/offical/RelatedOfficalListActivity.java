/*
 * Shows a refreshable, pageable list of related accounts for one member and lets the user follow
 * or unfollow each entry. RelatedOfficalListPresenter loads rows into the adapter through showList
 * and showMoreList, while FollowUserPresenter sends the follow requests. The tapped row is
 * remembered in SELECT_INDEX until showFollow or showUnFollow updates it. Without a member id in
 * the intent the activity closes before loading. Tapping a row opens PostingActivity for that
 * account and keeps this list on the back stack.
 */
package cn.zenribex.clzg.ui.offical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.RelatedOfficalVerticalListAdapter;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.presenter.offical.RelatedOfficalListContract;
import cn.zenribex.clzg.presenter.offical.RelatedOfficalListPresenter;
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
 * 公众号列表
 */

public class RelatedOfficalListActivity extends BaseActivity implements RelatedOfficalListContract.IRelatedOfficalList<RelatedOffical> , SwipeRefreshLayout.OnRefreshListener {
    private WrapperRecyclerView recyclerView;
    private RelatedOfficalVerticalListAdapter mAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Member id read from the MEMID extra in initData; a null or empty value ends the activity.
     */
    private String memid="";
    public RelatedOfficalListContract.IRelatedOfficalListPresenter mPresenter;
    /**
     * Second presenter, used only for follow and unfollow requests from the row buttons.
     */
    private FollowUserContract.IFollowUserPresenter mFollowUserPresenter;
    private LoadingDialog mProgressDialog;
    private static String MEMID="MEMID";

    public static Intent newIntent(Context context,String memid){
        Intent intent = new Intent(context, RelatedOfficalListActivity.class);
        intent.putExtra(MEMID,memid);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relatedoffical_list);

        initView();
        // initView registers callbacks that use both presenters; initData creates them right after
        // and then starts the first load.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both presenters, clearing each field, and dismisses the loading dialog if it
        // exists.
        if (mPresenter!=null){
            mPresenter.onDestroy();
            mPresenter=null;
        }
        if (mFollowUserPresenter!=null){
            mFollowUserPresenter.onDestroy();
            mFollowUserPresenter=null;
        }
        showProgressDialog(false);
    }

    @Override
    protected void initView() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        recyclerView.addItemDecoration(new DividerItemDecoration(1.0F, getResources().getColor(R.color.post_list_line)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter = new RelatedOfficalVerticalListAdapter(this, null));
        recyclerView.setOnLoadingMoreListener(()->{
            // Load-more pages from the last row's uid: with a last uid of 1052, getMoreList(memid,
            // 1052) is requested. The adapter must be non-empty when this fires.
            int maxid=(int)mAdapter.getItem(mAdapter.getItemCount()-1).getUid();
            mPresenter.getMoreList(memid,maxid);
        });
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnFansFollowClickListener((adapter, position, item)->{
            // The index is looked up from the item and kept until the follow result arrives, while
            // the uid is read from the row at position.
            SELECT_INDEX=adapter.indexOf(item);
            String uid=String.valueOf((int) adapter.getItem(position).getUid());
            // An is_follow_he of 0 makes the tap follow; any other value makes it unfollow.
            if (item.getIs_follow_he()==0){
                mFollowUserPresenter.followUser(uid);
            }else {
                mFollowUserPresenter.unFollowUser(uid);
            }
        });
        recyclerView.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int id) {
                // Copies the row into a MemberModel, with the nickname doubling as sign and
                // numeric fields cast to int before becoming text; no post model is passed and
                // this list stays open.
                RelatedOffical item= mAdapter.getItem(position);
                MemberModel model=new MemberModel();
                model.setMember_id(String.valueOf((int) item.getUid()));
                model.setMember_nickname(item.getNickname());
                model.setSign(item.getNickname());
                model.setAvatar(item.getAvatar());
                model.setIdentification_type(String.valueOf((int) item.getAuth_type()));
                model.setIs_identification(String.valueOf((int) item.getIs_identification()));
                startActivity(PostingActivity.newIntent(RelatedOfficalListActivity.this, model, 1, null));
            }
        });
    }

    private void initData() {
        memid=getIntent().getStringExtra(MEMID);
        mPresenter=new RelatedOfficalListPresenter(this);
        mFollowUserPresenter=new FollowUserPresenter(this);
        // The presenters are created before this check, so onDestroy still releases them when the
        // activity finishes here.
        if (TextUtils.isEmpty(memid)){
            finish();
            return;
        }
        onRefresh();
    }


    @Override
    public void showProgress(boolean show) {

        // Showing turns on both the refresh and load-more indicators; hiding turns both off.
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
        // Null keeps the existing rows; any other list replaces them.
        if (null!=list){
            mAdapter.setData(list);
        }
    }

    @Override
    public void showMoreList(List<RelatedOffical> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Index of the row whose follow request is in flight, -1 when none.
     */
    private int SELECT_INDEX=-1;
    public void follow(int istref){
        // Writes the new state (1 followed, 0 not) into the row and refreshes only that row;
        // resetting the index first makes a second result without a new tap do nothing.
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
        // On failure the message is shown and SELECT_INDEX stays set until the next tap overwrites
        // it or a later success consumes it.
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
        if (show) {
            // The dialog is created on first show and reused; hiding before any show does nothing.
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

    @Override
    public void onRefresh() {
        mPresenter.getList(memid);
    }

    @Override
    public void showMoreError(String msg) {
        ToastUtils.showErrorToast(this, msg);
    }
}
