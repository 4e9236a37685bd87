/*
 * Shows a match promotion. The model passed in through the newInstance arguments is read in
 * onCreate and used for the toolbar title in onCreateView. It is then forwarded to a child
 * fragment that fills the content frame. The fragment installs its own toolbar as the host
 * activity's action bar and answers the up button by finishing the activity.
 */
package cn.zenribex.clzg.ui.promotion.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.views.MToolbar;

/**
 * 比赛类活动（模板 400）的详情页：标题栏，下面是比赛详情（MatchDetailItemFragment）。
 */
public class MatchDetailFragment extends BaseFragment {

    private PromotionModel mPromotionModel;
    private View mContentView;

    public static MatchDetailFragment newInstance(PromotionModel model) {
        Bundle args = new Bundle();
        // The model travels as a Serializable argument, so it is still available when the fragment
        // is recreated.
        args.putSerializable("data", model);
        MatchDetailFragment fragment = new MatchDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onOptionsItemSelected would not receive the home/up item.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mPromotionModel = (PromotionModel) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, so toolbar setup and child insertion run only once
        // per fragment instance.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_match_detail, container, false);
            MToolbar toolbar = mContentView.findViewById(R.id.toolbar);
            // The host must be a BaseActivity; any other host makes this cast throw a
            // ClassCastException.
            BaseActivity activity = (BaseActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            if (mPromotionModel != null) {
                toolbar.setTitle(mPromotionModel.getTitle());
            }
            // The child manager restores its fragments after recreation, and this check keeps a
            // second item fragment from being added on top.
            if (getChildFragmentManager().findFragmentById(R.id.fl_content) == null) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fl_content, MatchDetailItemFragment.newInstance(mPromotionModel))
                        .commit();
            }
        }
        return mContentView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the whole host activity rather than going back to an earlier fragment.
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
