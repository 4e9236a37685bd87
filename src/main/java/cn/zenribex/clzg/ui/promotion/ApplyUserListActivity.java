/*
 * Lists the users signed up for one promotion and lets the viewer follow or unfollow each of them.
 * onCreate reads the promotion id, creates a FollowUserPresenter and loads the list once through
 * the promotion service; tapping a row opens that member's page. A follow tap stores the row
 * position in mFollowPosition and calls the presenter, whose showFollow or showUnFollow callback
 * then updates that row's isFollow flag. onDestroy disposes the pending request and releases the
 * presenter.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ApplyUserListAdapter;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.ApplyUserModel;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动的报名用户列表；可关注或取消关注报名的人，点一行打开其主页。
 */
public class ApplyUserListActivity extends BaseActivity implements FollowUserContract.IFollowUserView {

    private static final String KEY_ID = "id";

    private WrapperRecyclerView recyclerView;
    private TextView tvNoData;
    private ApplyUserListAdapter mAdapter;
    private FollowUserContract.IFollowUserPresenter mFollowPresenter;
    /**
     * The single list request, kept so onDestroy can cancel it.
     */
    private Disposable mDisposable;
    private int mActivityId;
    /**
     * Row of the latest follow request, -1 until the first tap. Only one position is kept, so a
     * second tap before the first result arrives overwrites it.
     */
    private int mFollowPosition = -1;

    public static Intent newIntent(Context context, int activityId) {
        Intent intent = new Intent(context, ApplyUserListActivity.class);
        intent.putExtra(KEY_ID, activityId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_user_list);
        // A missing extra gives id 0, which is still sent in the request.
        mActivityId = getIntent().getIntExtra(KEY_ID, 0);
        mFollowPresenter = new FollowUserPresenter(this);
        initView();
        loadData();
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.recycler_view);
        tvNoData = findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and is filled when the response arrives.
        recyclerView.setAdapter(mAdapter = new ApplyUserListAdapter(this, null));
        recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            ApplyUserModel model = mAdapter.getItem(position);
            // A null item skips navigation, so a tap on a stale position does nothing.
            if (model != null) {
                startActivity(MinePageActivity.newIntent(this, model.getMember_id()));
            }
        });
    }

    private void loadData() {
        // Every exit of the request, success or error, turns the progress indicator off again.
        showProgress(true);
        Map<String, Object> params = new HashMap<>();
        params.put("id", mActivityId);
        mDisposable = HttpServiceFactory.getPromotionService().getApplyUserList(params)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<ApplyUserModel>>() {
                    @Override
                    public void onResponse(List<ApplyUserModel> response, String message) {
                        showProgress(false);
                        // Replaces the adapter's data; a null or empty response also shows the
                        // no-data text.
                        mAdapter.setData(response);
                        tvNoData.setVisibility(ArrayUtil.isEmpty(response) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onErrorResponse(String message, boolean isNetworkError, int code) {
                        // On error the current list stays as it is, and the no-data text keeps its
                        // previous visibility.
                        showProgress(false);
                        ToastUtils.showErrorToast(ApplyUserListActivity.this, message);
                    }
                });
    }

    /**
     * 列表里的关注按钮（ApplyUserListAdapter 调用）
     */
    public void onClickFollow(int position) {
        ApplyUserModel model = mAdapter.getItem(position);
        if (model == null) return;
        mFollowPosition = position;
        // A value of 1 means the user is already followed. For example, tapping row 2 for a
        // followed user calls unFollowUser, and a successful showUnFollow sets row 2 to 0 and
        // redraws it.
        if (model.getIsFollow() == 1) {
            mFollowPresenter.unFollowUser(model.getMember_id());
        } else {
            mFollowPresenter.followUser(model.getMember_id());
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // Disposing keeps the response callback from touching views after the activity is
            // gone.
            mDisposable.dispose();
        }
        if (mFollowPresenter != null) {
            // The presenter is released and the field cleared before the superclass finishes
            // destruction.
            mFollowPresenter.onDestroy();
            mFollowPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog(boolean show) {
        // Progress requests from the follow presenter reuse the page's own progress indicator.
        showProgress(show);
    }

    @Override
    public void showFollow(boolean isSuccess, String message) {
        // 1 and 0 are the isFollow values that updateFollow writes into the row.
        updateFollow(isSuccess, message, 1);
    }

    @Override
    public void showUnFollow(boolean isSuccess, String message) {
        updateFollow(isSuccess, message, 0);
    }

    private void updateFollow(boolean isSuccess, String message, int follow) {
        if (!isSuccess) {
            ToastUtils.showErrorToast(this, message);
            return;
        }
        // The row is looked up by the stored position, so the result lands on whatever item sits
        // at that position now. A null item skips the update.
        ApplyUserModel model = mAdapter.getItem(mFollowPosition);
        if (model != null) {
            model.setIsFollow(follow);
            mAdapter.notifyItemChanged(mFollowPosition);
        }
    }
}
