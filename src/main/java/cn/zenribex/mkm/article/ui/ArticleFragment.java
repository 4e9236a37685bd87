/*
 * Shows article categories as swipeable tabs, each page holding an article list for one category
 * ID. A presenter created in onCreate fetches the categories for the current member three seconds
 * after the activity is created. showData puts a locally built "推荐" entry in front of them and
 * hands the list to the pager adapter, whose page titles feed the TabLayout. A column dialog lets
 * the user jump to a tab through onClick. Coarse location permission is requested when the view is
 * first created and, once granted, starts a location helper that stops itself after its first
 * result.
 */
package cn.zenribex.mkm.article.ui;

import android.Manifest;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.article.model.ArticleCatModel;
import cn.zenribex.mkm.article.presenter.ArticleContract;
import cn.zenribex.mkm.article.presenter.ArticlePresenter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 分类文章列表
 */
public class ArticleFragment extends BaseFragment implements ArticleContract.IArticleView,
        ArticleColumnDialog.OnColumnListener {
    /**
     * Inflated once and kept when the fragment's view is destroyed, so the pager, tabs and adapter
     * survive until the fragment itself is rebuilt.
     */
    private View mContentView;
    ViewPager viewPager;
    AppCompatImageView ivMoreColumn;
    TabLayout tabs;

    private ArticleContract.IArticlePresenter mPresenter;
    private ArticleAdapter mAdapter;
    private ArticleColumnDialog mArticleColumnDialog;
    private LocationHelper locationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists. onDetach destroys it and sets it to null, which is why
        // the delayed task checks it for null.
        mPresenter = new ArticlePresenter(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // On the first call the layout is inflated and wired. Later calls reuse the same view and
        // first detach it from its old parent, because a view can have only one parent and adding
        // it again would throw.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_article_main, container, false);
            viewPager = mContentView.findViewById(R.id.vp_article);
            ivMoreColumn = mContentView.findViewById(R.id.iv_more_column);
            tabs = mContentView.findViewById(android.R.id.tabs);

            initView();
            initLocation();
            // initLocation must run before this request, since onPermissionGranted calls start on
            // the helper.
            requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }

        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Category loading waits 3000 ms, and the member ID is read only when the task runs.
        mContentView.postDelayed(mDelayedTask, 3000);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.article, menu);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mContentView != null) {
            // Removes a load that is still waiting, so it cannot run after the presenter is
            // destroyed below.
            mContentView.removeCallbacks(mDelayedTask);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public void onPermissionGranted() {
        locationHelper.start();
    }

    private void initView() {
        mAdapter = new ArticleAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the current page in step, so selecting a tab in onClick also moves the pager.
        tabs.setupWithViewPager(viewPager);

        ivMoreColumn.setOnClickListener(view -> {
            // The dialog is created once and afterwards only refreshed with the current categories
            // and selected page. The listener is set again each time so that this fragment's
            // onClick receives the choice.
            if (mArticleColumnDialog == null) {
                mArticleColumnDialog = ArticleColumnDialog.newInstance(mAdapter.getData(),viewPager.getCurrentItem());
            }else{
                mArticleColumnDialog.update(mAdapter.getData(),viewPager.getCurrentItem());
            }
            mArticleColumnDialog.setOnColumnListener(this);
            // Skipping show while the dialog is already resumed keeps the same dialog fragment
            // from being added twice under this tag.
            if (!mArticleColumnDialog.isResumed()) {
                mArticleColumnDialog.show(getChildFragmentManager(), "dialog_info_column");
            }
        });

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initLocation(){
        locationHelper = LocationHelper.getInstance();
        // The callback stops updates at the first fix; the coordinates are not used here.
        locationHelper.setCallBack((latitude, longitude) -> locationHelper.stop());
    }

    private Runnable mDelayedTask = () -> {
        if (mPresenter != null){
            mPresenter.getList(MemberModel.getInstance().getMember_id());
        }
    };

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showData(List<ArticleCatModel> articleModels) {
        // A null list is replaced so the recommended tab still appears when no categories are
        // returned.
        if (articleModels == null){
            articleModels = new ArrayList<>();
        }
        // The inserted entry has only its name set and always takes page 0 ahead of the fetched
        // categories; for example, two fetched categories give three tabs.
        ArticleCatModel firstCatModel = new ArticleCatModel();
        firstCatModel.setName("推荐");
        articleModels.add(0,firstCatModel);
        mAdapter.setData(articleModels);
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void onClick(int index) {
        TabLayout.Tab tab = tabs.getTabAt(index);
        tab.select();
    }

    /**
     * Serves one ArticleListFragment per category, keyed by page position.
     */
    private static class ArticleAdapter extends FragmentPagerAdapter {
        private SparseArray<Fragment> mFragments;
        private List<ArticleCatModel> mData;

        public ArticleAdapter(FragmentManager fm) {
            super(fm);
            mFragments = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are cached by position, so repeated getItem calls for a page return the
            // same instance instead of building a new one.
            Fragment fragment = mFragments.get(position);
            if (fragment == null) {
                fragment = ArticleListFragment.newInstance(mData.get(position).getId());
                mFragments.put(position, fragment);
            }

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as POSITION_NONE makes the ViewPager drop and request all pages
            // again after notifyDataSetChanged, so a new category list is shown.
            return PagerAdapter.POSITION_NONE;
        }

        public void setData(List<ArticleCatModel> data) {
            this.mData = data;
            notifyDataSetChanged();
        }

        public List<ArticleCatModel> getData() {
            return mData;
        }

        @Override
        public int getCount() {
            return ArrayUtil.size(mData);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).getName();
        }
    }
}
