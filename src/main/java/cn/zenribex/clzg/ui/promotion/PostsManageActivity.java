/*
 * Lists submitted articles for moderation, letting the reviewer pass or reject each one, pin or
 * unpin it, open it, and load more. Row taps call the presenter, and the results come back through
 * the show callbacks. The tapped row's position is kept in SELECT_INDEX or SSELECT_INDEX_TOP until
 * the matching callback updates that row and resets the field to -1. Each field holds one pending
 * row, so a second tap before the reply replaces the first.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ManagePostListAdapter;
import cn.zenribex.clzg.adapter.holder.ManagePostViewHolder;
import cn.zenribex.clzg.model.ManagePost;
import cn.zenribex.clzg.presenter.ManagePostArticleContract;
import cn.zenribex.clzg.presenter.ManagePostArticlePresenter;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

public class PostsManageActivity extends BaseActivity implements ManagePostArticleContract.IManagePostView {
    private MToolbar toolbar;
    private WrapperRecyclerView rvFans;
    private static String KEY_DATA;
    private static String KEY_ACTIVITT_MODEL = "KEY_ACTIVITT_MODEL";
    private ManagePostListAdapter adapter;
    private ManagePostArticleContract.IManagePostPresenter presenter;

    /**
     * The int extra passed to the presenter's constructor; it is 0 when absent.
     */
    private int data;
    private LoadingDialog mProgressDialog;

    public static Intent newIntent(Context context, int index) {
        Intent i = new Intent(context, PostsManageActivity.class);
        i.putExtra(KEY_DATA, index);
        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts_manage);
        if (getIntent() != null) {
            data = getIntent().getIntExtra(KEY_DATA, 0);
        }
        initView();
    }

    @Override
    protected void initView() {
        toolbar = (MToolbar) findViewById(R.id.toolbar);
        rvFans = (WrapperRecyclerView) findViewById(R.id.rv_fans);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("投稿文章管理");
        }
        TextView tvPass = (TextView) findViewById(R.id.tv_pass);
        TextView tvUnpass = (TextView) findViewById(R.id.tv_unpass);
        tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header buttons send id 0 rather than a row's id, and a row is updated
                // afterwards only if a row action is still pending in SELECT_INDEX.
                presenter.passUser(0);
            }
        });
        tvUnpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unPassUser(0);
            }
        });
        rvFans.setLayoutManager(new LinearLayoutManager(PostsManageActivity.this));
        rvFans.addItemDecoration(new DividerItemDecoration(1.0f, getResources().getColor(R.color.post_list_line)));
        rvFans.setHasFixedSize(true);
        adapter = new ManagePostListAdapter(PostsManageActivity.this, null);
        rvFans.setAdapter(adapter);
        adapter.setOnApplyClickListener(new ManagePostListAdapter.OnApplyClickListener() {
            @Override
            public void apply(BaseRecyclerAdapter<ManagePost, ManagePostViewHolder> adapter, int position, ManagePost item) {
                // Remembered so that pass can update this row once the presenter reports success.
                SELECT_INDEX = position;
                int userId = item.getId();
                // Bind status 1 means the article is already passed, so a tap toggles it. A
                // successful pass sets status 1, and a successful rejection sets status 4.
                if (item.getBindStatus() == 1) {//取消通过
                    presenter.unPassUser(userId);
                } else {
                    presenter.passUser(userId);
                }
            }

            @Override
            public void settop(BaseRecyclerAdapter<ManagePost, ManagePostViewHolder> adapter, int position, ManagePost item) {
                SSELECT_INDEX_TOP = position;
                int userId = item.getId();
                // A positive top time means the article is pinned; the second argument is 1 to pin
                // and 0 to unpin, and showTop or showUnTop then sets the top time to 1 or 0.
                if (item.getTopTime() > 0) {//取消置顶
                    presenter.setTop(item.getId(), 0);
                } else {
                    presenter.setTop(item.getId(), 1);
                }
            }
        });
        rvFans.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                ManagePost activitiesModel = (ManagePost) adapter.getItem(position);
                OpenTypeUtil.openActivityByType(PostsManageActivity.this, activitiesModel.getOpenTypeVar(), activitiesModel.getOpenTypeId(), 0);
            }
        });
        rvFans.setOnLoadingMoreListener(() -> {
            // Paging is keyed on the id of the last loaded item, and the next page is appended in
            // showMoreApplyUsr.
            ManagePost item = adapter.getItem(adapter.getItemCount() - 1);
            presenter.getMorePosts(item.getId());
        });

        // The presenter is created after the listeners; initPosts(0) loads the first page, which
        // replaces the adapter data in showApplyUsrs.
        presenter = new ManagePostArticlePresenter(this, data);
        presenter.initPosts(0);
    }

    /**
     * -1 means no row is waiting for a pass or reject result.
     */
    private int SELECT_INDEX = -1;
    private int SSELECT_INDEX_TOP;

    @Override
    public void showPass(boolean success, String stringResult) {
        if (success) {
            pass(1);//审核通过
        } else {
            ToastUtils.showToast(this, stringResult);
        }
    }

    @Override
    public void showUnPass(boolean success, String stringResult) {
        if (success) {
            pass(4);//未通过
        } else {
            ToastUtils.showToast(this, stringResult);
        }
    }

    @Override
    public void showApplyUsrs(List<ManagePost> result) {
        if (result != null) {
            // A null result keeps the current list.
            adapter.setData(result);
        }
    }

    @Override
    public void showMoreApplyUsr(List<ManagePost> result) {
        if (result != null) {
            adapter.addAll(result);
        }
    }

    @Override
    public void showTop(boolean success, String stringResult) {
        if (success) {//置顶成功
            if (SSELECT_INDEX_TOP != -1) {
                // The index is cleared before the update, so a repeated callback finds -1 and
                // changes no row.
                int index = SSELECT_INDEX_TOP;
                SSELECT_INDEX_TOP = -1;
                adapter.getItem(index).setTopTime(1);
                adapter.notifyItemChanged(index);
            }
        } else {
            ToastUtils.showToast(this, stringResult);
        }

    }

    @Override
    public void showUnTop(boolean success, String stringResult) {
        if (success) {//取消置顶成功
            if (SSELECT_INDEX_TOP != -1) {
                int index = SSELECT_INDEX_TOP;
                SSELECT_INDEX_TOP = -1;
                adapter.getItem(index).setTopTime(0);
                adapter.notifyItemChanged(index);
            }
        } else {
            ToastUtils.showToast(this, stringResult);
        }

    }

    @Override
    public void showProgress(boolean show) {
        // Progress is shown with the list's load-more indicator instead of a dialog.
        rvFans.setLoadingMore(show);
    }

    /**
     * Status 1 comes from showPass and status 4 from showUnPass; with no pending row, nothing
     * changes.
     */
    public void pass(int status) {
        if (SELECT_INDEX != -1) {
            int index = SELECT_INDEX;
            SELECT_INDEX = -1;
            adapter.getItem(index).setBindStatus(status);
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(PostsManageActivity.this);
                mProgressDialog.setMessage("请稍候...");
            }
            //防止重复显示
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog != null) mProgressDialog.dismiss();
        }
    }
}
