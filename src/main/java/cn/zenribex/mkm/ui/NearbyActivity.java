/*
 * Hosts three nearby tabs for people, moments and articles in a ViewPager linked to a TabLayout.
 * The adapter hands out the fragments in mFragments and writes back whatever instance the pager
 * actually attaches, so the array always points at live fragments. When the user switches to the
 * moments or articles tab, the selected fragment is loaded with the last coordinates stored in
 * GlobalData.UserLocation, and only once that location has succeeded.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.fragment.NearbyArticleFragment;
import cn.zenribex.mkm.ui.fragment.NearbyFriendCircleFragment;
import cn.zenribex.mkm.ui.fragment.NearbyPeopleFragment;
import cn.zenribex.mkm.ui.fragment.TabFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * 附近：附近的人、附近的动态、附近的文章；附近的人定位后，切到动态、文章时按这次定位加载
 */
public class NearbyActivity extends BaseActivity {

    /**
     * Created with the activity, but entries are replaced by the instances the pager attaches; tab
     * order here, mTitles and the position checks must stay aligned.
     */
    private final TabFragment[] mFragments = {new NearbyPeopleFragment(), new NearbyFriendCircleFragment(), new NearbyArticleFragment()};
    private final int[] mTitles = {R.string.nearby_people, R.string.nearby_circle, R.string.nearby_article};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_main);
        TabLayout tlNearby = findViewById(R.id.tl_nearby);
        ViewPager vpNearby = findViewById(R.id.vp_nearby);
        // With a limit equal to the page count (3), no page is destroyed when tabs change, so
        // mFragments entries stay attached.
        vpNearby.setOffscreenPageLimit(mFragments.length);
        vpNearby.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the FragmentManager restores fragments itself and getItem is
                // not called; super returns the restored instance, so storing it keeps mFragments
                // off the fresh, unattached objects from the field initializer.
                Object item = super.instantiateItem(container, position);
                mFragments[position] = (TabFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(mTitles[position]);
            }
        });
        tlNearby.setupWithViewPager(vpNearby);
        vpNearby.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without a successful location, switching tabs loads nothing.
                if (!GlobalData.UserLocation.getLocationSucc) {
                    return;
                }
                double lat = GlobalData.UserLocation.mLatitude;
                double lng = GlobalData.UserLocation.mLongitude;
                // Every selection of the moments or articles tab calls initData again with the
                // current coordinates; the people tab is not loaded here, and the initial page is
                // not reported by onPageSelected.
                if (mFragments[position] instanceof NearbyFriendCircleFragment) {
                    ((NearbyFriendCircleFragment) mFragments[position]).initData(lat, lng);
                } else if (mFragments[position] instanceof NearbyArticleFragment) {
                    ((NearbyArticleFragment) mFragments[position]).initData(lat, lng);
                }
            }
        });
    }
}
