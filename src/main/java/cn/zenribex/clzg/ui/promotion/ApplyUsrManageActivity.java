/*
 * Lets an organizer review the sign-ups for one promotion. PassUserPresenter is created with the
 * promotion id, loads the list, and fetches later pages starting from the id of the last row. Pass
 * and reject requests go through the presenter. SELECT_INDEX records which row was acted on, so
 * showPass and showUnPass can update that row in place; -1 means the whole list was acted on and
 * is reloaded instead. The presenter shows and hides the loading dialog through
 * showProgressDialog.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ApplyUsrAdapter;
import cn.zenribex.clzg.model.ApplyUsr;
import cn.zenribex.clzg.presenter.PassUserContract;
import cn.zenribex.clzg.presenter.PassUserPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

/**
 * 组织者审核活动报名：逐个或全部通过 / 拒绝，点用户看其报名信息。
 */
public class ApplyUsrManageActivity extends BaseActivity implements PassUserContract.IPassUserView {

    private static final String KEY_ID = "act_id";

    private WrapperRecyclerView rvFans;
    private ApplyUsrAdapter adapter;
    private PassUserContract.IPassUserPresenter presenter;
    private LoadingDialog mProgressDialog;
    /**
     * -1 means no single row is pending. Otherwise it holds the tapped position until pass()
     * consumes it.
     */
    private int SELECT_INDEX = -1;

    public static Intent newIntent(Context from, Integer activityId) {
        Intent intent = new Intent(from, ApplyUsrManageActivity.class);
        // A null id is stored as 0, the same default that onCreate uses when reading it.
        intent.putExtra(KEY_ID, activityId == null ? 0 : activityId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_usr_manage);
        presenter = new PassUserPresenter(this, getIntent().getIntExtra(KEY_ID, 0));
        initView();
        // Runs after initView, so the adapter and list exist before showApplyUsrs fills them.
        presenter.initApplyUsrs(0);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("报名审核");
        }
        // 不选某一条时 applyId 为 0，对整个活动的报名生效
        findViewById(R.id.tv_pass).setOnClickListener(v -> {
            // Reset first, so the result is handled as a bulk action and reloads the list instead
            // of patching a stale row.
            SELECT_INDEX = -1;
            presenter.passUser(0);
        });
        findViewById(R.id.tv_unpass).setOnClickListener(v -> {
            SELECT_INDEX = -1;
            presenter.unPassUser(0);
        });
        rvFans = findViewById(R.id.rv_fans);
        rvFans.setLayoutManager(new LinearLayoutManager(this));
        rvFans.addItemDecoration(new DividerItemDecoration(1.0F, getResources().getColor(R.color.post_list_line)));
        adapter = new ApplyUsrAdapter(this, null);
        rvFans.setAdapter(adapter);
        adapter.setOnApplyClickListener(new ApplyUsrAdapter.OnApplyClickListener() {
            @Override
            public void clickuser(cn.zenribex.common.adapter.BaseRecyclerAdapter<ApplyUsr, cn.zenribex.clzg.adapter.holder.ApplyUsrViewHolder> baseRecyclerAdapter, int position, ApplyUsr model) {
                // A row tap only shows the user's details; it leaves SELECT_INDEX unchanged.
                ManageUserDialog.newInstance(model).show(getSupportFragmentManager(), "user");
            }

            @Override
            public void apply(cn.zenribex.common.adapter.BaseRecyclerAdapter<ApplyUsr, cn.zenribex.clzg.adapter.holder.ApplyUsrViewHolder> baseRecyclerAdapter, int position, ApplyUsr model) {
                // Stores the row so the result updates only that row. For example, row 3 with
                // status 1 calls unPassUser, and a successful showUnPass writes status 4 into row
                // 3.
                SELECT_INDEX = position;
                // 已审核（1）的再点一次为拒绝
                if (model.getStatus() == 1) {
                    presenter.unPassUser((int) model.getId());
                } else {
                    // Any status other than 1 is sent as a pass, including a row that was rejected
                    // before.
                    presenter.passUser((int) model.getId());
                }
            }
        });
        rvFans.setOnLoadingMoreListener(() -> {
            // The next page is requested from the last row's id; when there is no last item,
            // nothing is requested.
            ApplyUsr last = adapter.getItem(adapter.getItemCount() - 1);
            if (last != null) {
                presenter.getMoreApplyUsrs(last.getId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the window goes away; the presenter is released
        // after that.
        showProgressDialog(false);
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    private void pass(int status) {
        // For example, with SELECT_INDEX 2 and status 1, row 2 gets status 1 and only that row is
        // redrawn.
        if (SELECT_INDEX >= 0) {
            ApplyUsr item = adapter.getItem(SELECT_INDEX);
            if (item != null) {
                item.setStatus(status);
                adapter.notifyItemChanged(SELECT_INDEX);
            }
            // Cleared, so a later result without a new row tap is handled as a bulk action.
            SELECT_INDEX = -1;
        } else {
            // 全部通过 / 拒绝后重新取列表
            presenter.initApplyUsrs(0);
        }
    }

    @Override
    public void showPass(boolean success, String msg) {
        if (success) {
            pass(1);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void showUnPass(boolean success, String msg) {
        if (success) {
            // A successful reject writes status 4 into the affected row.
            pass(4);
        } else {
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void showApplyUsrs(List<ApplyUsr> arrayList) {
        adapter.setData(arrayList);
        // Load-more stays on only while a page returns rows; an empty or null page stops further
        // requests.
        rvFans.setLoadingMoreEnabled(!ArrayUtil.isEmpty(arrayList));
    }

    @Override
    public void showMoreApplyUsr(List<ApplyUsr> arrayList) {
        adapter.addAll(arrayList);
        rvFans.setLoadingMoreEnabled(!ArrayUtil.isEmpty(arrayList));
    }

    @Override
    public void showProgress(boolean show) {
        // Only the hide case has an effect, and it ends the load-more footer; show requests are
        // ignored.
        if (!show) {
            rvFans.setLoadingMore(false);
        }
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // Skips showing while the activity is finishing, so no dialog is attached to a closing
            // window.
            if (isFinishing()) return;
            // The dialog is created once and reused for later show and hide calls.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            mProgressDialog.show();
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
