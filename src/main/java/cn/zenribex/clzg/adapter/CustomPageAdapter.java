/*
 * Serves fragments from a list the caller owns, so page n is the list's nth entry and the list
 * order fixes the page order. A null list yields zero pages.
 */
package cn.zenribex.clzg.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments built by the caller; the tab titles are set by the caller
 * on the tabs themselves, so no page title is given here.
 */
@SuppressWarnings("deprecation")
public class CustomPageAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show up in
     * getCount; the pager still has to be told to refresh.
     */
    private List<Fragment> mFragments;

    public CustomPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount. A null list would throw here, but getCount then
        // returns 0, so the pager never asks.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
