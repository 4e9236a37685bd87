/*
 * Supplies the two pages of the live room, "互动" and "简介". Position 0 is a LiveInterFragment given
 * the promotion model and the comment listener. Position 1 is a LiveChatPostListFragment given the
 * model's id, its position, 300 and the model. userType only picks between branches that build the
 * same pages. instantiateItem records the fragments the pager shows in mFragments by position.
 */
package cn.zenribex.clzg.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.ui.promotion.LiveChatPostListFragment;
import cn.zenribex.clzg.ui.promotion.LiveInterFragment;
import cn.zenribex.common.fragment.BaseFragment;

public class LiveChatPageAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private String memberId;

    private SparseArray<Fragment> mFragments;
    private String userType = "";
    private PromotionModel model;
    private LiveInterCommentAdapter.OnCommentClickListener mListeners;

    public LiveChatPageAdapter(FragmentManager fm, String memberId, String userType, PromotionModel model
            , LiveInterCommentAdapter.OnCommentClickListener mListener) {
        super(fm);
        // userType must be non-null, since it is compared with equals here and in getItem.
        this.userType = userType;
        this.mListeners = mListener;
        // Both branches give the same two titles, so getCount is 2 whatever userType is.
        if (userType.equals("4")) {
            titles = new String[]{"互动", "简介"};
        } else {
            titles = new String[]{"互动", "简介"};
        }
        this.memberId = memberId;
        mFragments = new SparseArray<>(titles.length);
        this.model = model;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem first looks in the FragmentManager for a fragment under this
        // page's item id, and calls getItem only when none is found; the result is then cached
        // here by position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        Fragment fragment1 = position < mFragments.size() ? mFragments.get(position) : null;

        if (!userType.equals("4")) {
                if (position == 0) {
                    fragment = LiveInterFragment.newInstance(model, mListeners);
                } else if (position == 1) {
                    // model must be non-null here because its id is read; page 0 only passes the
                    // model on.
                    fragment = LiveChatPostListFragment.newInstance(model.getId(), position, 300, model);
                }
        } else {
                if (position == 0) {
                    fragment = LiveInterFragment.newInstance(model, mListeners);
                } else  if (position == 1) {
                    fragment = LiveChatPostListFragment.newInstance(model.getId(), position, 300, model);
                }
        }

        return fragment;
    }

    /**
     * Empties the position cache and notifies the pager, which, with POSITION_NONE from
     * getItemPosition, treats every page as changed.
     */
    public void clear() {
        mFragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // getItem creates a new fragment on every call, so the id is the position to stay the
        // same between calls.
        return position;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }

    @Override public int getItemPosition(Object object) {
        // Every page is reported as changed on notifyDataSetChanged, so the pager instantiates
        // both pages again.
        return POSITION_NONE;
    }
}
