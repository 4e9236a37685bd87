/*
 * Lists ManageComments items and lets the user pass or reject each one through
 * ManageCommentsPresenter. onCreate reads an int extra and passes it to the presenter, which loads
 * the first page; scrolling to the end requests more, keyed by the last item's cid. Tapping an
 * item records its position in SELECT_INDEX and calls unPassUser when the item's status is 1,
 * otherwise passUser. On success, showPass or showUnPass writes status 1 or 4 into the recorded
 * row through pass.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ManageCommentsListAdapter;
import cn.zenribex.clzg.model.ManageComments;
import cn.zenribex.clzg.presenter.ManageCommentContract;
import cn.zenribex.clzg.presenter.ManageCommentsPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

public class ManageCommentsActivity extends BaseActivity implements ManageCommentContract.IManageCommentView {
    private MToolbar toolbar;
    private WrapperRecyclerView rvFans;
    private ManageCommentContract.IManageCommentPresenter presenter;
    private ManageCommentsListAdapter adapter;
    private LoadingDialog mProgressDialog;
    /**
     * -1 means no row is waiting for a pass or reject result; an item tap sets it and pass clears
     * it.
     */
    private int SELECT_INDEX = -1;
    private int data;
    private static String KEY_DATA;

    public static Intent newIntent(Context from, int data) {
        Intent intent = new Intent(from, ManageCommentsActivity.class);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_usr_manage);
        if (getIntent() != null) {
            // Falls back to 0 when the extra is absent.
            data = getIntent().getIntExtra(KEY_DATA, 0);
        }
        initView();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        rvFans = findViewById(R.id.rv_fans);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("留言管理");
        }
        TextView tvPass = findViewById(R.id.tv_pass);
        TextView tvUnPass = findViewById(R.id.tv_unpass);
        // The header buttons call the presenter with 0 and leave SELECT_INDEX untouched, so a
        // success changes a row only if an earlier item tap left one pending.
        tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.passUser(0);
            }
        });

        tvUnPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unPassUser(0);
            }
        });
        rvFans.setLayoutManager(new LinearLayoutManager(this));
        rvFans.addItemDecoration(new DividerItemDecoration(1.0F, getResources().getColor(R.color.post_list_line)));
        rvFans.setHasFixedSize(true);
        adapter = new ManageCommentsListAdapter(this, null);
        rvFans.setAdapter(adapter);

        // Status 1 sends a reject request and any other status sends a pass request, so each tap
        // flips the item.
        adapter.setOnApplyClickListener((adapter1, position, item) -> {
            SELECT_INDEX = position;
            int uid = item.getCid();
            if (item.getStatus() == 1) {
                presenter.unPassUser(uid);
            } else {
                presenter.passUser(uid);
            }
        });


        // Pages from the last loaded item's cid, so at least one item must already be present.
        rvFans.setOnLoadingMoreListener(() -> {
            ManageComments data = adapter.getItem(adapter.getItemCount() - 1);
            presenter.getMoreComments(data.getCid());
        });
        // The presenter is created after the listeners are attached. The listeners read the
        // presenter field only when clicked, so by then it is set.
        presenter = new ManageCommentsPresenter(this, data);
        presenter.initComments(0);
    }

    @Override
    public void showPass(boolean success, String msg) {
        if (success) {
            // 1 is the status that a later tap treats as passed; showUnPass writes 4.
            pass(1);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void showUnPass(boolean success, String msg) {
        if (success) {
            pass(4);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void showComments(List<ManageComments> data) {
        if (data != null) {
            // A null page keeps the current list instead of clearing it.
            adapter.setData(data);
        }
    }

    @Override
    public void showMoreComments(List<ManageComments> data) {
        if (data != null) {
            adapter.addAll(data);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Shows or hides the list's load-more indicator.
        rvFans.setLoadingMore(show);
    }

    public void pass(int status) {
        // For example, a tap on row 3 sets SELECT_INDEX to 3, and showPass(true) then sets item
        // 3's status to 1, refreshes row 3 and resets the index to -1, so a repeated callback
        // changes nothing.
        int index = SELECT_INDEX;
        if (index != -1) {
            SELECT_INDEX = -1;
            adapter.getItem(index).setStatus(status);
            adapter.notifyItemChanged(index);
        }
    }


    @Override
    public void showProgressDialog(boolean visible) {
        if (visible) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage("请稍候...");
            }
            // The isShowing check keeps repeated requests from calling show on a dialog that is
            // already visible.
            if (!mProgressDialog.isShowing())
                mProgressDialog.show();
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
