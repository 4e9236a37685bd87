/*
 * Builds a profile pager whose tabs depend on the user type and on the live and collection flags,
 * and maps each tab title to a fragment for one member. The constructor fixes the title list, and
 * getItem picks a fragment by comparing title strings. getItemId hashes the title, so
 * FragmentPagerAdapter tags fragments by tab rather than by position. instantiateItem records each
 * fragment the pager attaches. clear drops those records and calls notifyDataSetChanged, and
 * POSITION_NONE makes the pager rebuild every page on that call.
 */
package cn.zenribex.clzg.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.zenribex.clzg.ui.page.AuthFragment;
import cn.zenribex.clzg.ui.page.MineDynamicFragment;
import cn.zenribex.clzg.ui.page.MineGatherFragment;
import cn.zenribex.clzg.ui.page.MineLiveListFragment;
import cn.zenribex.clzg.ui.page.MinePostFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MinePageAdapter extends FragmentPagerAdapter {

    private List<String> titles;


    private SparseArray<Fragment> mFragments;
    private String memberId;
    /**
     * This default is replaced by the constructor argument.
     */
    private String userType="";
    private int hasLive;
    private int hasGather;

    public MinePageAdapter(FragmentManager fm, String memberId,String userType, int hasLive, int hasGather) {
        super(fm);
        this.userType=userType;
        this.hasGather = hasGather;
        titles = new ArrayList<>();
        // For userType "4" with hasLive 1 and hasGather 0, the tabs are 政民互动, 直播, 官方发布, 动态. Any
        // other type gives 全部文章, then 直播 and 合集 if flagged, then 动态. A null userType throws here.
        if (userType.equals("4")){
            titles.add("政民互动");
            if (hasLive == 1) {
            titles.add("直播");
        }
            if (hasGather == 1) {
                titles.add("合集");
            }
            titles.add("官方发布");
        }else {
            titles.add("全部文章");
            if (hasLive == 1) {
                titles.add("直播");
            }
            if (hasGather == 1) {
                titles.add("合集");
            }
        }
        titles.add("动态");
        this.memberId = memberId;
        mFragments = new SparseArray<>(titles.size());
        this.hasLive = hasLive;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem reuses the fragment already registered under the tag built from
        // getItemId, or calls getItem to create one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position < mFragments.size()) {
            mFragments.get(position);
        }
        // The fragment is chosen by title text, so each label here must match the strings added in
        // the constructor exactly. A title with no match returns null.
        String title = titles.get(position);
        if (title.equals("全部文章"))
            fragment = MinePostFragment.newInstance(memberId, false);
        else if (title.equals("直播"))
            fragment = MineLiveListFragment.newInstance(memberId);
        else if (title.equals("合集"))
            fragment = MineGatherFragment.newInstance(memberId, false);
        else if (title.equals("政民互动"))
            fragment = AuthFragment.newInstance(memberId);
        else if (title.equals("官方发布"))
            fragment = MinePostFragment.newInstance(memberId, true);
        else if (title.equals("动态"))
            fragment = MineDynamicFragment.newInstance(memberId);
        return fragment;
    }

    public void clear() {
        mFragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the hash of the tab title, so the same tab always gets the same id.
        return titles.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
