/*
 * Top-level rank screen: a toolbar with up navigation and a share action, over a tab bar whose
 * pages are RankTimeTypeFragment instances. Tab titles and icons come from two parallel resource
 * arrays, and the fragment for tab i gets category code i + 1. Analytics events are recorded for
 * the screen view, for each tab change, for each share tap and when the activity is destroyed.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.CustomPageAdapter;
import cn.zenribex.clzg.databinding.ActivityRankTypeBinding;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.im.model.MemberModel;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜首页
 */

public class RankTypeActivity extends BaseActivity {

    ActivityRankTypeBinding mBind;
    CustomPageAdapter adapter;
    private List<Fragment> fragments;

    /**
     * Both share callbacks are empty. This listener is attached to every share dialog opened from
     * the menu.
     */
    private ClzgShareDialog.OnShareClickListener mShareListener = new ClzgShareDialog.OnShareClickListener() {
        @Override
        public void onClickRefresh() {

        }

        @Override
        public void onShareComplete() {
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorded on every destroy, which includes configuration changes as well as leaving the
        // screen.
        CountlyConstants.recordEvent("clzg_rank_back_click", CountlyConstants.getBaseMap(), 1);
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, RankTypeActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_rank_type);
        initView();
        CountlyConstants.recordView("clzg_rank_stay", null);
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBind.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_rank_list));
        }

        String[] mTitles = getResources().getStringArray(R.array.rank_type);
        TypedArray ta = getResources().obtainTypedArray(R.array.rank_type_icon);
        // The icon array's length sets how many ids are read. Any entry that is not a resource
        // falls back to icon_rank_post.
        int[] iconId = new int[getResources().getIntArray(R.array.rank_type_icon).length];
        for (int i = 0; i < iconId.length; i++) {
            iconId[i] = ta.getResourceId(i, R.drawable.icon_rank_post);
        }
        ta.recycle(); //记得调用recycle()!!!
        initTabView(mTitles, iconId);

    }

    private void initTabView(String[] mTitles, int[] iconId) {
        fragments = new ArrayList<>();
        // Category codes start at 1, one fragment per title: three titles give codes 1, 2 and 3.
        for (int i = 1; i < mTitles.length + 1; i++) {
            fragments.add(RankTimeTypeFragment.newInstance(i));
        }
        // A limit of 3 keeps up to three pages on each side of the current one alive, so with four
        // tabs or fewer every page stays created while swiping.
        mBind.vpRank.setOffscreenPageLimit(3);
        adapter = new CustomPageAdapter(getSupportFragmentManager(), fragments);
        mBind.vpRank.setAdapter(adapter);
        mBind.tlRank.setupWithViewPager(mBind.vpRank, false);
        // iconId is indexed by tab, so the icon array needs at least as many entries as the titles
        // array.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mBind.tlRank.getTabAt(i);
            tab.setCustomView(R.layout.item_rank_type);
            View rootView = tab.getCustomView();
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_rank_type);
            tvTitle.setText(mTitles[i]);

            Drawable top = getResources().getDrawable(iconId[i]);
            /// 这一步必须要做,否则不会显示.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            // The icon goes above the title text. setCompoundDrawables draws it using the bounds
            // set just above.
            tvTitle.setCompoundDrawables(null, top, null, null);
        }


        mBind.vpRank.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires for each newly selected page, whether it was reached by tapping a tab or
                // by swiping.
                CountlyConstants.recordEvent("clzg_rank_tab_click", CountlyConstants.getBaseMap(), 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case R.id.menu_share:
                ClzgShareDialog.ShareModel model = new ClzgShareDialog.ShareModel();
                model.setText("晨星社区排行榜");
                model.setTitle("排行榜");
                String url = "https://m.community.example/ranking.html";
                String id = MemberModel.getInstance().getMember_id();
                // A member with a non-empty id gets it appended as a uid query parameter on the
                // shared page address; otherwise the bare address is shared.
                if (id.length() > 0) {
                    url = "https://m.community.example/ranking.html?uid=" + id;
                }
                model.setUrl(url);
                ClzgShareDialog clzgShareDialog = ClzgShareDialog.newInstance(model);
                // The dialog also gets a one-item preview list built from the same address, with
                // the current member as author.
                ArrayList<MediaPreview> dials = new ArrayList<>();
                ImagePreview preview = new ImagePreview();
                preview.setAuthorModel(MemberModel.getInstance());
                preview.setOpenVar(url);
                preview.setOpenId("600");
                preview.setTitle("晨星社区排行榜");
                dials.add(preview);
                clzgShareDialog.setData(dials, 0, 0);
                clzgShareDialog.setOnShareClickListener(mShareListener);
                clzgShareDialog.show(getSupportFragmentManager(), null);
                CountlyConstants.recordEvent("clzg_rank_share_click", CountlyConstants.getBaseMap(), 1);
                break;
            default:
                ret = false;
                break;
        }
        // The superclass handler runs for every item, but the value returned is always ret: true
        // for the share item and false for any other.
        super.onOptionsItemSelected(item);
        return ret;
    }
}
