/*
 * Shows one rank category as a row of time-range tabs, each backed by its own RankListFragment,
 * above a header card that shows the current user's own rank. The category code comes from the
 * arguments set by newInstance. It is passed to every child list together with a 1-based time
 * index. When the pager moves to another page, the header is refilled from the mMineRank of the
 * list now shown, so each time range keeps its own user rank. showMineRank can also be called
 * directly with new data.
 */
package cn.zenribex.clzg.ui.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CustomPageAdapter;
import cn.zenribex.clzg.databinding.FragmentRankTimeTypeBinding;
import cn.zenribex.clzg.model.MineRank;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间排行
 */

public class RankTimeTypeFragment extends BaseFragment {

    FragmentRankTimeTypeBinding mBind;
    CustomPageAdapter adapter;
    private List<Fragment> fragments;
    private static final String RANK_TYPE = "rank_type";
    /**
     * Rank category read from the arguments; it stays 0 when no arguments were given. Only values
     * below 3 get the user card toggled by login state on resume.
     */
    private int rank_type = 0;

    public static RankTimeTypeFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(RANK_TYPE, type);
        RankTimeTypeFragment fragment = new RankTimeTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rank_type = getArguments().getInt(RANK_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding survives view recreation, so the pager and its child fragments are built
        // only once. On later calls the old root is first detached from its former parent, because
        // a view can belong to only one parent.
        if (null == mBind) {
            mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_rank_time_type, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) mBind.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBind.getRoot());
            }
        }
        return mBind.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For categories 3 and up, this code leaves the card's visibility unchanged.
        if (rank_type < 3) {
            mBind.clUserInfo.setVisibility(LoginStatusUtil.isLogin() ? View.VISIBLE : View.GONE);
        }
    }

    private void initView() {
        mBind.clUserInfo.setOnClickListener(v -> startActivity(MinePageActivity.newIntent(getContext(), MemberModel.getMemberModel().getMember_id())));
        String[] mTitles = getResources().getStringArray(R.array.rank_time_type);
        fragments = new ArrayList<>();

        // Time indices start at 1, so with three titles the children get indices 1, 2 and 3 while
        // their tabs are 0, 1 and 2.
        for (int i = 1; i < mTitles.length + 1; i++) {
            fragments.add(RankListFragment.newInstance(rank_type, i));
        }

        adapter = new CustomPageAdapter(getChildFragmentManager(), fragments);
        mBind.vpRank.setAdapter(adapter);

        // Tabs are created from the adapter's pages and their text is set from the titles array
        // below. Passing false as autoRefresh keeps those texts from being rebuilt from the
        // adapter when its data changes.
        mBind.tlTimeType.setupWithViewPager(mBind.vpRank, false);
        // The tab strip is the TabLayout's first child; a middle divider is drawn between its
        // tabs.
        LinearLayout ll = (LinearLayout) mBind.tlTimeType.getChildAt(0);

        ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ll.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_tab_line));
        for (int i = 0; i < mTitles.length; i++) {
            mBind.tlTimeType.getTabAt(i).setText(mTitles[i]);
        }
        mBind.vpRank.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedMineRank();
            }
        });

    }

    /** The rank of the time page selected (each page keeps its own). */
    void showSelectedMineRank() {
        // Casts the current page to RankListFragment. If its mMineRank is null, showMineRank
        // leaves the header as it was.
        showMineRank(((RankListFragment) fragments.get(mBind.vpRank.getCurrentItem())).mMineRank);
    }

    public void showMineRank(MineRank data) {
        // Also returns once the fragment is no longer attached, because getContext is then null.
        if (data == null || null == getContext()) {
            return;
        }
        mBind.tvNumber.setText(data.getMyRank());
        mBind.tvRemark.setText(data.getRankRemark());
        MemberModel user = data.getUserInfo();
        // Without user info, only the rank number and remark change; name and avatar keep their
        // earlier values.
        if (user != null) {
            mBind.tvUsername.setText(user.getMember_nickname());
            ImageLoader.loadAvatarImage(user.getAvatar(), mBind.ivAvatar, user.getAuthIcon());
        }


    }


}
