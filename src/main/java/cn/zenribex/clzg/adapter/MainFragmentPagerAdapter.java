/*
 * Supplies one PostListFragment per TagModel tab, titled by tag name and created with the current
 * type. Fragments are cached in a SparseArray keyed by tag id, so getItem reuses an existing
 * fragment, and destroyItem drops the cache entry when the pager destroys that fragment.
 * getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged makes the pager
 * rebuild all pages.
 */
package cn.zenribex.clzg.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.ui.forum.PostListFragment;
import cn.zenribex.common.utils.ArrayUtil;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private SparseArray<Fragment> mFragments = new SparseArray<>();
    private List<TagModel> items;
    /**
     * Applied only to fragments created after setType; cached fragments keep the type they were
     * built with.
     */
    private int mType;

    public MainFragmentPagerAdapter(FragmentManager fm, List<TagModel> items) {
        super(fm);
        this.items = items;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @NonNull
    public Fragment getItem(int position) {
        TagModel model = items.get(position);
        // Lookup is by tag id rather than position, so a tag that moves in the list reuses its
        // fragment.
        Fragment fragment = mFragments.get((int) model.getTag_id());
        if (fragment == null) {
            fragment = PostListFragment.newInstance(model, mType);
            mFragments.put((int) model.getTag_id(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // The entry is found by value because cache keys are tag ids, not positions; nothing is
        // removed if the fragment was not cached.
        int index = mFragments.indexOfValue((Fragment) object);
        if (index >= 0) {
            mFragments.removeAt(index);
        }
    }

    public void setData(List<TagModel> items) {
        // This only swaps the list; callers must still call notifyDataSetChanged for the pager to
        // rebuild its pages.
        this.items = items;
    }

    public List<TagModel> getData() {
        return items;
    }

    @Override
    public int getCount() {
        return ArrayUtil.size(items);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        TagModel tagModel = items.get(position);
        return tagModel.getTag_name();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return super.saveState();
    }
}
