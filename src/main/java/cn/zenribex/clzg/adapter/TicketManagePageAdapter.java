package cn.zenribex.clzg.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.zenribex.clzg.ui.promotion.ticket.TicketListFragment;

/**
 * Two tabs of TicketListFragment, unused (0) and used (1), for one activity and payment.
 */
public class TicketManagePageAdapter extends FragmentStatePagerAdapter {

    private String[] titles = {"未使用", "已使用"};

    /**
     * Caches fragments by position so getItem hands back the same instance while the page is live.
     */
    private SparseArray<Fragment> mFragments = new SparseArray(3);

    private int activityId;

    private int payId;


    public TicketManagePageAdapter(@NonNull FragmentManager fm, int activityId, int payId) {
        super(fm);
        this.activityId = activityId;
        this.payId = payId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        // Only positions 0 and 1 are built; any other position would cache and return null despite
        // the NonNull contract.
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = TicketListFragment.newInstansce(0, activityId, payId);
                    break;
                case 1:
                    fragment = TicketListFragment.newInstansce(1, activityId, payId);
                    break;
                default:
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Dropping the cache entry makes the next getItem build a fresh fragment instead of
        // reusing a destroyed one.
        mFragments.remove(position);
    }

    /**
     * Left empty, together with saveState returning null, so no fragment state is restored; tabs
     * start fresh after recreation.
     */
    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * The tab count comes from the titles array, so adding a tab needs both a title and a switch
     * case.
     */
    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Called when the host view is attempting to determine if an item's position
     * has changed. Returns {@link #POSITION_UNCHANGED} if the position of the given
     * item has not changed or {@link #POSITION_NONE} if the item is no longer present
     * in the adapter.
     * <p>
     * <p>The default implementation assumes that items will never
     * change position and always returns {@link #POSITION_UNCHANGED}.
     *
     * @param object Object representing an item, previously returned by a call to
     *               {@link #instantiateItem(ViewGroup, int)}.
     * @return object's new position index from [0, {@link #getCount()}),
     * {@link #POSITION_UNCHANGED} if the object's position has not changed,
     * or {@link #POSITION_NONE} if the object is no longer present.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Always POSITION_NONE, so notifyDataSetChanged rebuilds every page rather than keeping
        // the current ones.
        return POSITION_NONE;
    }
}
