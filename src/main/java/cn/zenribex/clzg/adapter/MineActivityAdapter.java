/*
 * Pages two fragments for one member in a ViewPager: a MinePostFragment built with the auth flag
 * at position 0, and a MineDynamicFragment at position 1. Created fragments are cached in a
 * SparseArray by position and dropped when the pager destroys them. setMemberId pushes a new id
 * into both and refreshes them. No pager state is saved or restored, and POSITION_NONE makes every
 * notifyDataSetChanged rebuild the pages.
 */
package cn.zenribex.clzg.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.zenribex.clzg.ui.page.MineDynamicFragment;
import cn.zenribex.clzg.ui.page.MinePostFragment;

@SuppressWarnings("deprecation")
public class MineActivityAdapter extends FragmentStatePagerAdapter {

    private String[] titles = {"我参加的", "我管理的"};


    private SparseArray<Fragment> mFragments;
    private boolean isAuth;// 是否认证
    private String memberId;

    public MineActivityAdapter(FragmentManager fm, String memberId, boolean isAuth) {
        super(fm);
        this.isAuth = isAuth;
        this.memberId = memberId;
        mFragments = new SparseArray<>(3);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the cached instance when there is one, so repeated calls such as those from
        // setMemberId reuse the same fragment.
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = MinePostFragment.newInstance(memberId, isAuth);
                    break;
                case 1:
                    fragment = MineDynamicFragment.newInstance(memberId);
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
        // Dropping the cache entry means the next getItem for this position builds a fresh
        // fragment with the current memberId and isAuth.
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

    public void setMemberId(String memberId) {
        this.memberId = memberId;
        // The casts hold because getItem builds a MinePostFragment for position 0 and a
        // MineDynamicFragment for position 1. It returns the cached instance or creates one on
        // demand.
        MinePostFragment fragment = (MinePostFragment) getItem(0);
        fragment.setMemberId(memberId, isAuth);
        fragment.onRefresh();
        MineDynamicFragment fragment1 = (MineDynamicFragment) getItem(1);
        fragment1.setMemberId(memberId);

        // Refreshes the dynamic fragment with the new id.
        fragment1.onRefresh();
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
