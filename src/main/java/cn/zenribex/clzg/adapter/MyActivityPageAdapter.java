/*
 * Pages two MineActivityFragment instances, built with 0 and 1, under titles that carry the join
 * and manage counts. Fragments are cached by position until the pager destroys them. No page state
 * is saved or restored, and POSITION_NONE makes notifyDataSetChanged rebuild both pages.
 */
package cn.zenribex.clzg.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.zenribex.clzg.ui.page.MineActivityFragment;

@SuppressWarnings("deprecation")
public class MyActivityPageAdapter extends FragmentStatePagerAdapter {

    /**
     * This is an instance field, so each adapter starts from the base titles before the
     * constructor appends the counts.
     */
    private String[] titles = {"我参加的", "我管理的"};


    private SparseArray<Fragment> mFragments;

    public MyActivityPageAdapter(FragmentManager fm, int joinCount, int manageCount) {
        super(fm);
        mFragments = new SparseArray<>(3);
        // Example: joinCount 3 and manageCount 0 give the titles 我参加的(3) and 我管理的(0). The counts
        // are fixed at construction.
        titles[0] = titles[0] + "(" + joinCount + ")";
        titles[1] = titles[1] + "(" + manageCount + ")";
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = MineActivityFragment.newInstansce(0);
                    break;
                case 1:
                    fragment = MineActivityFragment.newInstansce(1);
                    break;
                default:
                    break;
            }
            mFragments.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the cache entry makes the next getItem for this position create a new fragment.
        mFragments.remove(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
