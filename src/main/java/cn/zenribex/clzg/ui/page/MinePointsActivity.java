/*
 * Shows the current user's points. The header is filled first from the member in the intent;
 * MinePointsPresenter then loads a PointsResult holding the user, this week's sign-in days,
 * today's sign-in state and the point records. Records page forward from the last id, and
 * pull-to-refresh adds newer records at the top from the first id. Signing in shows a toast, adds
 * the points to the shown total and then reloads everything. mTotal holds the shown total so a
 * sign-in can add to it at once.
 */
package cn.zenribex.clzg.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MinePointsAdapter;
import cn.zenribex.clzg.adapter.PointsSignDaysAdapter;
import cn.zenribex.clzg.model.PointsModel;
import cn.zenribex.clzg.model.PointsResult;
import cn.zenribex.clzg.presenter.page.MinePointsContract;
import cn.zenribex.clzg.presenter.page.MinePointsPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

/**
 * 我的积分：总积分、本周签到情况、签到按钮和积分明细。
 */
public class MinePointsActivity extends BaseActivity implements MinePointsContract.IMinePointsView {

    /**
     * Member extra key. The member is optional and only fills the header before the data arrives.
     */
    private static final String KEY_MEMBER = "member";

    private MinePointsContract.IMinePointsPresenter mPresenter;
    private ImageView ivUserHead;
    private TextView tvNickname;
    private TextView tvPointsTotal;
    private TextView tvSignIn;
    private TextView tvNoData;
    private RecyclerView rvSignDays;
    private WrapperRecyclerView rvPoints;
    private AppSwipeRefreshLayout refreshLayout;
    private MinePointsAdapter mAdapter;
    private PointsSignDaysAdapter mDaysAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * The total shown in the header: it is set from the member's credit score and raised locally
     * after a sign-in.
     */
    private int mTotal;

    public static Intent newIntent(Context context, MemberModel member) {
        Intent intent = new Intent(context, MinePointsActivity.class);
        intent.putExtra(KEY_MEMBER, member);
        return intent;
    }

    /**
     * 签到成功的提示：服务器的提示语加上这次得到的积分
     */
    public static void showSignInToast(Context context, String msg, int coin) {
        // A null context shows nothing. The application context is used so the toast does not keep
        // a reference to an activity.
        if (context == null) return;
        Context app = context.getApplicationContext();
        // The view is inflated with no parent, because a custom toast view is not placed in a
        // layout.
        View view = LayoutInflater.from(app).inflate(R.layout.toast_sign_in_points, null);
        ((TextView) view.findViewById(R.id.tv_points)).setText(app.getString(R.string.format_sign_in_points, coin));
        ((TextView) view.findViewById(R.id.message)).setText(msg);
        Toast toast = new Toast(app);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_points);
        initView();
        // The intent member is shown right away if present; showData replaces it when the
        // presenter's result arrives.
        MemberModel member = (MemberModel) getIntent().getSerializableExtra(KEY_MEMBER);
        if (member != null) {
            showUserInfo(member);
        }
        mPresenter = new MinePointsPresenter(this);
        mPresenter.getData();
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ivUserHead = findViewById(R.id.iv_user_head);
        tvNickname = findViewById(R.id.tv_nickname);
        tvPointsTotal = findViewById(R.id.tv_points_total);
        tvSignIn = findViewById(R.id.tv_sign_in);
        tvNoData = findViewById(R.id.tv_no_data);
        rvSignDays = findViewById(R.id.rv_sign_days);
        rvPoints = findViewById(R.id.rv_points);
        refreshLayout = findViewById(R.id.refresh_layout);

        // Seven columns, one for each day of the week in the sign-in row.
        rvSignDays.setLayoutManager(new GridLayoutManager(this, 7));
        rvSignDays.setAdapter(mDaysAdapter = new PointsSignDaysAdapter(this, null));
        rvPoints.setLayoutManager(new LinearLayoutManager(this));
        rvPoints.setAdapter(mAdapter = new MinePointsAdapter(this, null));
        rvPoints.setOnLoadingMoreListener(() -> {
            // The last record's id is the cursor for older records; with no last item nothing is
            // requested.
            PointsModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last != null) {
                mPresenter.getMoreData(last.getId());
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            // Refresh asks for records newer than the first one; when the list is empty it falls
            // back to a full load.
            PointsModel first = mAdapter.getItem(0);
            if (first != null) {
                mPresenter.refresh(first.getId());
            } else {
                mPresenter.getData();
            }
            // The refresh spinner is stopped right away rather than when the response arrives.
            refreshLayout.setRefreshing(false);
        });
        tvSignIn.setOnClickListener(v -> mPresenter.signIn());
    }

    @Override
    protected void onDestroy() {
        // The sign-in dialog is dismissed before the presenter is released.
        showDialogProgress(false);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showUserInfo(MemberModel user) {
        if (user == null) return;
        ImageLoader.loadAvatarImage(user.getAvatar(), ivUserHead);
        tvNickname.setText(user.getMember_nickname());
        // Every showUserInfo call resets mTotal to the server's score, which replaces any local
        // addition made after a sign-in.
        mTotal = user.getCreditScore();
        tvPointsTotal.setText(String.valueOf(mTotal));
    }

    @Override
    public void showData(PointsResult data) {
        // A null result is ignored, leaving the screen as it was.
        if (data == null) return;
        if (data.getUser() != null) {
            showUserInfo(data.getUser());
        }
        mDaysAdapter.setData(data.getSignList());
        // Today's sign-in state decides whether the button is enabled.
        setSigned(data.isSignedToady());
        mAdapter.setData(data.getPoints());
        // An empty record list shows the empty text and turns paging off.
        tvNoData.setVisibility(ArrayUtil.isEmpty(data.getPoints()) ? View.VISIBLE : View.GONE);
        rvPoints.setLoadingMoreEnabled(!ArrayUtil.isEmpty(data.getPoints()));
    }

    private void setSigned(boolean signed) {
        // The button is disabled once the user has signed in, so it cannot send signIn a second
        // time.
        tvSignIn.setEnabled(!signed);
        tvSignIn.setText(signed ? R.string.points_signed_today : R.string.points_sign_in);
    }

    @Override
    public void showLoadError(String message) {
        ToastUtils.showErrorToast(this, message);
    }

    @Override
    public void showRefreshData(PointsResult data) {
        // Only a non-empty refresh changes the list: it inserts the new records at the top and
        // hides the empty text.
        if (data != null && !ArrayUtil.isEmpty(data.getPoints())) {
            mAdapter.addAll(0, data.getPoints());
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreData(PointsResult data) {
        // A null result and an empty page both end paging.
        boolean empty = data == null || ArrayUtil.isEmpty(data.getPoints());
        if (!empty) {
            mAdapter.addAll(data.getPoints());
        }
        rvPoints.setLoadingMoreEnabled(!empty);
    }

    @Override
    public void showProgress(boolean show) {
        if (!show) {
            // Only the end of loading matters here: it clears the load-more footer.
            rvPoints.setLoadingMore(false);
        }
    }

    @Override
    public void showDialogProgress(boolean isShow) {
        if (isShow) {
            if (isFinishing()) return;
            if (mLoadingDialog == null) {
                // The dialog is created once, with the sign-in text, and reused afterwards.
                mLoadingDialog = new LoadingDialog(this).setMessage("签到中...");
            }
            mLoadingDialog.show();
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onShowSignInSuccess(String message, int points) {
        showSignInToast(this, message, points);
        setSigned(true);
        // For example, a total of 120 plus 5 points shows 125 at once; the getData reload then
        // sets it again from the server through showUserInfo.
        mTotal += points;
        tvPointsTotal.setText(String.valueOf(mTotal));
        // 重新取本周签到与积分明细
        mPresenter.getData();
    }

    @Override
    public void onShowSignInError(String message) {
        // A failed sign-in only shows the message, and the button stays enabled.
        ToastUtils.showErrorToast(this, message);
    }
}
