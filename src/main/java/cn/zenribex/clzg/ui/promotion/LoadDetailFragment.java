/*
 * Fetches one promotion by id, then replaces itself with the detail fragment that matches the
 * promotion's template. onCreate reads the "id" argument and creates PromotionDetailPresenter. The
 * first onCreateView inflates the layout, sets up the toolbar and status view, and requests the
 * detail. showDetail adds the chosen fragment over android.R.id.content and posts mRemoveTask to
 * remove this fragment 600 ms later. On failure showDetailError puts the message in the status
 * view, whose load click requests the detail again.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.CommentImageModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailPresenter;
import cn.zenribex.clzg.ui.promotion.match.MatchDetailFragment;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.views.MultipleStatusView;

import java.util.List;

public class LoadDetailFragment extends BaseFragment implements PromotionDetailContract.IPromotionDetailView {

    private View mContentView;
    PromotionDetailContract.IPromotionDetailPresenter mPresenter;
    private MultipleStatusView statusView;
    private LoadingDialog mProgressDialog;
    /**
     * Package-private so that LoadClickListener can read it; it is 0 when the arguments carry no
     * "id".
     */
    long mId;

    /**
     * commitAllowingStateLoss lets the removal run even after the activity has saved its state.
     * The null check skips the removal once the fragment is no longer attached to a manager.
     */
    private Runnable mRemoveTask = () -> {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getArguments().getLong("id", 0);
        mPresenter = new PromotionDetailPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout, the views and the first detail request are set up only on the first call.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_load_activity_detail, container, false);
            intiView();
            initData();
        }
        return mContentView;
    }

    @Override
    public void onDetach() {
        dismissProgressDialog();
        // Cancels a pending mRemoveTask so that it cannot run after detach, then lets the
        // presenter release its work.
        if (mContentView != null)
            mContentView.removeCallbacks(mRemoveTask);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDetach();

    }

    private void intiView() {
        Toolbar toolbar = mContentView.findViewById(R.id.toolbar);
        // The cast requires the host activity to be a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        statusView = mContentView.findViewById(R.id.status_view);
        statusView.setOnLoadClickListener(new LoadClickListener(this));
    }

    private void initData() {
        mPresenter.getDetail(mId);
    }


    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showDetail(PromotionModel data) {
        if (getActivity() == null || data == null || getFragmentManager() == null) {
            return;
        }
        // The dialog covers the switch to the new fragment and is dismissed in onDetach, when
        // mRemoveTask removes this fragment.
        showProgressDialog(true);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        int showTemplateID = data.getShowTemplateID();
        Fragment fragment;
        // Template ids 100 and 300 open DetailTemplateTwoFragment, 400 opens MatchDetailFragment,
        // 600 opens LiveChatFragment and 601 opens LiveChatFullScreenFragment; any other id falls
        // back to DetailTemplateOneFragment.
        switch (showTemplateID) {
            case 100:
            case 300:
                fragment = DetailTemplateTwoFragment.newInstance(data);
                break;
            case 400:
                fragment = MatchDetailFragment.newInstance(data);
                break;
            case 600:
                fragment = LiveChatFragment.newInstance(data);
                break;
            case 601:
                fragment = LiveChatFullScreenFragment.newInstance(data);
                break;
            default:
                fragment = DetailTemplateOneFragment.newInstance(data);
                break;
        }
        // The new fragment is added on top with tag "detail" rather than replacing this one, which
        // stays until mRemoveTask removes it.
        transaction.add(android.R.id.content, fragment, "detail").commitAllowingStateLoss();
        mContentView.postDelayed(mRemoveTask, 600);
    }

    @Override
    public void showPackageList(List<PromotionPackageModel> data) {

    }

    @Override
    public void showSubmitSuccess(PromotionOrderModel data) {

    }

    @Override
    public void showDetailError(String msg) {
        dismissProgressDialog();
        statusView.showMessage(msg);
    }

    @Override
    public void showPackageError(String msg) {

    }

    @Override
    public void showSubmitError(String msg) {

    }

    @Override
    public void showPaymentSuccess(PromotionModel data) {

    }

    @Override
    public void showFavorite(String isFavorite) {

    }

    @Override
    public void showFavoriteError(String msg) {

    }

    @Override
    public void showComment(PromotionModel data) {

    }

    @Override
    public void showCommentError(boolean success, String msg) {

    }

    @Override
    public void showDeleteComment(boolean success, String msg) {

    }

    @Override
    public void uploadImageProgress(int progress, CommentImageModel model) {

    }

    @Override
    public void uploadImageEnd(boolean success, String msg, CommentImageModel model) {

    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog(boolean visible) {
        if (visible) {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(getContext());
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        }
    }
}
