/*
 * Shows match scores for one activity id in a swipeable pager. onCreate reads the id, binds the
 * views in initView and then requests the score list. The response, or null on failure, goes to
 * showTabs. showTabs builds one score page per period, or a single page when there are no periods.
 * The request's Disposable is kept so onDestroy can cancel it if the screen closes first.
 */
package cn.zenribex.clzg.ui.promotion.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.MatchPeriodModel;
import cn.zenribex.clzg.model.MatchScoreResult;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比赛成绩：先取第一页成绩和赛段，每个赛段一栏（MatchScoreItemFragment）；没有赛段时只有一栏。
 */
public class MatchScoreActivity extends BaseActivity {

    /**
     * This extra name differs from the "id" key used by the detail screen, so callers must build
     * the intent with newIntent.
     */
    private static final String KEY_ID = "activityId";

    private long mActivityId;
    private TabLayout tlColumn;
    private ViewPager vpList;
    private Disposable mDisposable;

    public static Intent newIntent(Context context, long activityId) {
        Intent intent = new Intent(context, MatchScoreActivity.class);
        intent.putExtra(KEY_ID, activityId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_score);
        // A missing extra gives 0, and that value is still sent as act_id.
        mActivityId = getIntent().getLongExtra(KEY_ID, 0);
        initView();
        // initView must run first, because showTabs writes to tlColumn and vpList.
        loadTabs();
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tlColumn = findViewById(R.id.tl_column);
        vpList = findViewById(R.id.vp_list);
    }

    private void loadTabs() {
        showProgress(true);
        Map<String, Object> map = new HashMap<>();
        map.put("act_id", mActivityId);
        mDisposable = HttpServiceFactory.getPromotionService().getMatchScoreList(map)
                .compose(RxSchedulers.<MatchScoreResult>normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MatchScoreResult>() {
                    @Override
                    public void onResponse(MatchScoreResult result, String message) {
                        // Both callbacks hide the progress indicator before building pages, so it
                        // is cleared on success and on error alike.
                        showProgress(false);
                        showTabs(result);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean isShowToast, int errCode) {
                        showProgress(false);
                        ToastUtils.showErrorToast(MatchScoreActivity.this, msg);
                        // Passing null still builds the single fallback page, so the screen is not
                        // left blank after an error.
                        showTabs(null);
                    }
                });
    }

    private void showTabs(MatchScoreResult result) {
        // A null result and a null or empty period list all take the single-page branch.
        List<MatchPeriodModel> tabs = result == null ? null : result.getTabs();
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (ArrayUtil.isEmpty(tabs)) {
            titles.add("成绩");
            // Only the fallback page gets the scores already fetched, with period id 0. Period
            // pages get their own id and null instead. For example, periods with ids 3 and 5 give
            // two pages built with 3 and 5 and no preloaded scores.
            fragments.add(MatchScoreItemFragment.newInstance(mActivityId, 0,
                    result == null ? null : result.getScore()));
        } else {
            for (MatchPeriodModel period : tabs) {
                titles.add(period.getName());
                fragments.add(MatchScoreItemFragment.newInstance(mActivityId, period.getId(), null));
            }
        }
        // The adapter captures the two lists and returns fragments from them by position, so
        // titles and fragments must stay the same length and order.
        vpList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tlColumn.setupWithViewPager(vpList);
        // With one page the tab strip is hidden; two or more periods make it visible.
        tlColumn.setVisibility(fragments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancels a request still in flight, so its callbacks cannot touch the views of a
        // destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
