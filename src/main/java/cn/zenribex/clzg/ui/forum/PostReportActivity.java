/*
 * Shows a two-column grid of report reasons fetched for one target and submits the chosen reason
 * with optional detail text. onCreate reads the target id and type from the intent, creates the
 * presenter and asks it for the reasons, which arrive through showList. After a submit the
 * presenter answers through getPostReport, which closes the screen, or getPostReportError, which
 * lets the user try again. showProgress splits loading between the full-screen status view, used
 * while the grid is still empty, and the base activity's progress, used once reasons are shown.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostReportAdapter;
import cn.zenribex.clzg.model.ReportTypeModel;
import cn.zenribex.clzg.presenter.forum.PostReportContract;
import cn.zenribex.clzg.presenter.forum.PostReportPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

/**
 * 举报：选一个举报类型，可写补充说明，提交。type 为被举报对象的类型（1 帖子，其它见调用处），id 为对象 id。
 */
public class PostReportActivity extends BaseActivity implements PostReportContract.IPostReport {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";

    private PostReportContract.IPostReportPresenter mPresenter;
    private PostReportAdapter mAdapter;
    private MultipleStatusView mStatusView;
    private EditText etDetail;
    private TextView btnSubmit;
    private String mTargetId;
    private String mTargetType;

    public static Intent newIntent(Context context, String targetId, int targetType) {
        Intent intent = new Intent(context, PostReportActivity.class);
        intent.putExtra(KEY_ID, targetId);
        intent.putExtra(KEY_TYPE, targetType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_report);
        mTargetId = getIntent().getStringExtra(KEY_ID);
        // Kept as a String because the presenter calls take the type as text; an intent without
        // the "type" extra reports with "1".
        mTargetType = String.valueOf(getIntent().getIntExtra(KEY_TYPE, 1));
        mPresenter = new PostReportPresenter(this);
        initView();
        // The adapter is still empty at this point, so this shows the status view's loading state
        // rather than the base progress.
        showProgress(true);
        mPresenter.getReportType(null, mTargetId, mTargetType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy is only reachable on the concrete presenter class, so the interface-typed
        // field is narrowed first.
        if (mPresenter instanceof PostReportPresenter) {
            ((PostReportPresenter) mPresenter).onDestroy();
        }
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_share_report);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        mStatusView = findViewById(R.id.status_view);
        WrapperRecyclerView rvTypes = findViewById(R.id.rv_report_type);
        rvTypes.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PostReportAdapter(this, null);
        rvTypes.setAdapter(mAdapter);
        etDetail = findViewById(R.id.et_report_detail);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        ReportTypeModel type = mAdapter.getModel();
        // A null model means no reason has been picked in the grid, so nothing is sent.
        if (type == null) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_report_choice_type));
            return;
        }
        // Disabled to stop repeat submissions while the request runs; only getPostReportError
        // re-enables it, because success finishes the activity.
        btnSubmit.setEnabled(false);
        showProgress(true);
        // The detail is trimmed, so a detail of only spaces is sent as an empty string.
        mPresenter.postReport(etDetail.getText().toString().trim(), type.getId(), mTargetId, mTargetType);
    }

    @Override
    public void showList(List<ReportTypeModel> data) {
        mAdapter.setData(data);
        // The adapter is updated even when the list is empty, and the status view then shows the
        // no-data message instead of a blank grid.
        if (ArrayUtil.isEmpty(data)) {
            mStatusView.showMessage(R.string.clzg_a_no_data);
        }
    }

    @Override
    public void getPostReport(String data) {
        // A non-empty server message is shown as is; otherwise the built-in success text is used.
        ToastUtils.showSuccessToast(this, TextUtils.isEmpty(data) ? getString(R.string.clzg_a_report_success) : data);
        finish();
    }

    @Override
    public void getPostReportError(String data) {
        btnSubmit.setEnabled(true);
        ToastUtils.showErrorToast(this, data);
    }

    @Override
    public void showProgress(boolean show) {
        // At most one indicator is active: with an empty adapter show(true) turns on the status
        // view loading and passes false to the base; with reasons loaded it is the reverse;
        // show(false) turns both off.
        mStatusView.showLoading(show && ArrayUtil.isAdapterEmpty(mAdapter));
        super.showProgress(show && !ArrayUtil.isAdapterEmpty(mAdapter));
    }
}
