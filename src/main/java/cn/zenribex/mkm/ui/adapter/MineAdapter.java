/*
 * Pager adapter for the tabs of a member's own page. The constructor fixes the tab titles from its
 * flags and the saved drafts. getItem builds each page's fragment by matching its title and caches
 * it in a SparseArray keyed by position, and destroyItem drops that entry. setMemberId pushes a
 * new member id into the article and dynamics pages and refreshes both. Returning POSITION_NONE
 * makes the pager rebuild every page on each notifyDataSetChanged.
 */
package cn.zenribex.mkm.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.ui.page.MineDraftFragment;
import cn.zenribex.clzg.ui.page.MineDynamicFragment;
import cn.zenribex.clzg.ui.page.MineGatherFragment;
import cn.zenribex.clzg.ui.page.MineLiveListFragment;
import cn.zenribex.clzg.ui.page.MinePostFragment;

import java.util.ArrayList;
import java.util.List;

/***********************************
 * 描述: 我的
 ***********************************/
public class MineAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> mFragments;
    private List<String> titles;
    private String memberId;
    private int hasLive;//直播
    private int hasGather;//合集
    private boolean isAuth;

    public List<String> getTitles() {
        return titles;
    }

    /**
     * Tabs come in the order articles, live, gathers, dynamics, drafts, and each optional tab is
     * skipped when absent; only the value 1 enables live or gathers. Example: hasLive 1, hasGather
     * 0 and a non-empty draft list give four tabs, with dynamics at position 2.
     */
    public MineAdapter(FragmentManager fm, String memberId, boolean isAuth, int hasLive, int hasGather) {
        super(fm);
        this.isAuth = isAuth;
        this.memberId = memberId;
        this.hasLive = hasLive;
        this.hasGather = hasGather;
        titles = new ArrayList<>();
        titles.add("全部文章");
        if (hasLive == 1) {
            titles.add("直播");
        }
        if (hasGather == 1) {
            titles.add("合集");
        }
        titles.add("动态");
        // The drafts tab depends on the drafts saved when the adapter is built; drafts saved later
        // add no tab until a new adapter is made.
        if (ShareClzgPreferences.getDraftList() != null && ShareClzgPreferences.getDraftList().size() > 0) {
            titles.add("草稿");
        }
        // The cache is filled in getItem and emptied in destroyItem.
        mFragments = new SparseArray<>(titles.size());

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            // Pages are picked by title, not by index, because the optional tabs shift positions.
            String title = titles.get(position);
            if (title.equals("全部文章")) {
                fragment = MinePostFragment.newInstance(memberId, false);
            } else if (title.equals("直播")) {
                fragment = MineLiveListFragment.newInstance();
            } else if (title.equals("合集")) {
                fragment = MineGatherFragment.newInstance(memberId, false);
            } else if (title.equals("动态")) {
                fragment = MineDynamicFragment.newInstance(memberId);
            } else if (title.equals("草稿")) {
                // The draft list is read again here, when this page is first created.
                fragment = MineDraftFragment.newInstance(ShareClzgPreferences.getDraftList());
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (mFragments.size() != 0) {
            // Removes the entry by key.
            mFragments.remove(position);
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getPageTitle(int position) {
        return titles.get(position);
    }


    public void setMemberId(String memberId) {
        this.memberId = memberId;
        // Assumes position 0 is the article tab. The dynamics tab is looked up by its title,
        // since its position depends on whether live and gathers were added.
        MinePostFragment minePostFragment = (MinePostFragment) getItem(0);
        minePostFragment.setMemberId(this.memberId, this.isAuth);
        minePostFragment.onRefresh();
        // The dynamics title is always added in the constructor, so indexOf finds it.
        MineDynamicFragment mineDynamicFragment = (MineDynamicFragment) getItem(titles.indexOf("动态"));
        mineDynamicFragment.setMemberId(this.memberId);
        mineDynamicFragment.onRefresh();
    }

    /**
     * Because this override is empty and never calls super, the base class restores no saved
     * fragment states, and pages come from getItem instead.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
        return super.saveState();
    }

    @Override
    public int getItemPosition(Object object) {
        //每次刷新都重新创建页面
        return POSITION_NONE;
    }
}
