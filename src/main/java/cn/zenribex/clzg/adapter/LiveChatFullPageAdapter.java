/*
 * Supplies the one "互动" page of the full-screen live room: a LiveInterFullFragment built from the
 * promotion model. instantiateItem records each fragment the pager shows in mFragments, and
 * getItem returns that cached fragment before making a new one. clear, together with POSITION_NONE
 * from getItemPosition, lets a caller drop the cache and have the pager rebuild the page.
 */
package cn.zenribex.clzg.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.ui.promotion.LiveInterFullFragment;

/**
 * 直播间 房
 */
public class LiveChatFullPageAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private String memberId;

    private SparseArray<Fragment> mFragments;
    private String userType = "";
    private PromotionModel model;

    public LiveChatFullPageAdapter(FragmentManager fm, String memberId, String userType, PromotionModel model) {
        super(fm);
        // userType must be non-null because getItem calls equals on it.
        this.userType = userType;
        titles = new String[]{"互动", };
        this.memberId = memberId;
        // Sized to the single title.
        mFragments = new SparseArray<>(titles.length);
        this.model = model;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The position is checked against the entry count, so until instantiateItem has cached
        // page 0 the size is 0 and a new fragment is built.
        if (position < mFragments.size()) fragment = mFragments.get(position);

        if (fragment == null) {
            // Both branches build the same fragment for position 0, and any other position yields
            // null; getCount is 1, so only position 0 is asked for.
            if (!userType.equals("4")) {
                if (position == 0) {
                    fragment = LiveInterFullFragment.newInstance( model);

                }
            } else
                if (position == 0) {
                    fragment = LiveInterFullFragment.newInstance( model);
            }
        }
        return fragment;
    }

    public void clear() {
        mFragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Once page 0 is cached, this is the hash of the cached fragment; before that it is the
        // hash of a new instance from getItem.
        return getItem(position).hashCode();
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
        // Reports every page as changed on notifyDataSetChanged, so a clear leads the pager to
        // recreate the page.
        return POSITION_NONE;
    }
}
