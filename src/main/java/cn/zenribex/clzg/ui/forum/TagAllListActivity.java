/*
 * Lists all tags one page at a time. onCreate calls search(null) for the first page, reaching the
 * end of the list calls loadMore(null), and the presenter replies through showData, which replaces
 * the rows, or showMoreData, which appends them. Tapping a row opens TagDetailsActivity for that
 * tag. showProgress handles only the end of a request, resetting the list's load-more state
 * whether the request succeeded or failed.
 */
package cn.zenribex.clzg.ui.forum;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TagAllListAdapter;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.tag.TagAllListContract;
import cn.zenribex.clzg.presenter.tag.TagAllListPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.ArrayList;

/**
 * 全部标签（跳转类型 650）：标签列表，上拉加载更多，点一个标签打开标签页
 */
public class TagAllListActivity extends BaseActivity implements TagAllListContract.ITagAllListView {

    private TagAllListContract.ITagAllListPresenter mPresenter;
    private TagAllListAdapter mAdapter;
    private WrapperRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_all_list);
        // The presenter must exist before initView, whose listeners call it, and before the first
        // search.
        mPresenter = new TagAllListPresenter(this);
        initView();
        mPresenter.search(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.clzg_a_tags);
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new TagAllListAdapter(this, null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnLoadingMoreListener(() -> mPresenter.loadMore(null));
        // The tapped TagModel supplies both its id and its name, so the details page can show its
        // title before its data arrives.
        recyclerView.setOnItemClickListener((adapter, position, viewType) -> startActivity(TagDetailsActivity.newIntent(this, mAdapter.getItem(position))));
    }

    @Override
    public void showData(ArrayList<TagModel> data) {
        // showData replaces all rows; showMoreData below appends a page to them.
        mAdapter.setData(data);
    }

    @Override
    public void showMoreData(ArrayList<TagModel> data) {
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showProgress(boolean show) {
        // Only the end of a request is handled, by turning off the list's loading-more state.
        if (!show) {
            recyclerView.setLoadingMore(false);
        }
    }
}
