package cn.zenribex.clzg.ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.UserGatherListAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.presenter.collection.UserGatherListContract;
import cn.zenribex.clzg.presenter.collection.UserGatherListPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

/**
 * 我的合集：列出自己的合集，可新建。被别的页面用来选合集时（startActivityForResult），点一个合集就把它
 * 放在结果 "data" 里返回；否则打开合集详情。
 */
public class SelectCollectionsListActivity extends BaseActivity implements UserGatherListContract.IUserGatherList<MainPostModel> {

    private static final String KEY_ID = "id";
    private static final int REQUEST_CREATE = 0x61;

    private UserGatherListContract.IUserGatherListPresenter mPresenter;
    private UserGatherListAdapter mAdapter;
    private WrapperRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private String mUid;

    /**
     * @param postId 要加入合集的帖子（没有时为 0）
     */
    public static Intent newIntent(Activity context, long postId) {
        Intent intent = new Intent(context, SelectCollectionsListActivity.class);
        intent.putExtra(KEY_ID, postId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clzg_a_select_collections);
        mUid = MemberModel.getMemberModel().getMember_id();
        mPresenter = new UserGatherListPresenter(this);
        initView();
        mPresenter.getList(mUid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_my_collections);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusView = findViewById(R.id.status_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new UserGatherListAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            MainPostModel item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (getCallingActivity() != null) {
                Intent data = new Intent();
                data.putExtra("data", item);
                setResult(RESULT_OK, data);
                finish();
            } else {
                startActivity(CollectionDetailActivity.newIntent(this, item.getId()));
            }
        });
        recyclerView.setOnLoadingMoreListener(() -> {
            MainPostModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null) {
                recyclerView.setLoadingMore(false);
                return;
            }
            mPresenter.getMoreList(mUid, (int) last.getId());
        });
        refreshLayout.setOnRefreshListener(() -> mPresenter.getList(mUid));
        statusView.setOnLoadClickListener(v -> mPresenter.getList(mUid));
        TextView btnCreate = findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(v -> startActivityForResult(PostingCollectionActivity.newIntent(this, 0), REQUEST_CREATE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE) {
            mPresenter.getList(mUid);
        }
    }

    @Override
    public void showList(List<MainPostModel> list) {
        mAdapter.setData(list);
        if (ArrayUtil.isEmpty(list)) {
            statusView.showMessage(R.string.clzg_a_no_collection);
        } else {
            statusView.hide();
        }
    }

    @Override
    public void showMoreList(List<MainPostModel> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void showProgressDialog(boolean show) {
        super.showProgress(show);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showErrorToast(this, error);
    }

    @Override
    public void showMoreError(String error) {
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            statusView.showMessage(error);
        }
        ToastUtils.showToast(this, error);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (ArrayUtil.isAdapterEmpty(mAdapter)) {
                statusView.showLoading(true);
            }
        } else {
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);
            statusView.showLoading(false);
        }
    }
}
