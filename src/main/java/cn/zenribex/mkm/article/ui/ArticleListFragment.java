/*
 * Shows the articles of one category, given by the ID passed to newInstance, in a recycler view
 * with pull-to-refresh and load-more. Only category 0 also gets a weather header. A presenter
 * fetches the first page once the fragment is both visible and resumed. The view callbacks then
 * replace, append or prepend items in the adapter, and tapping an item opens its detail screen.
 * onDetach clears pending handler posts and the presenter.
 */
package cn.zenribex.mkm.article.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.widget.AppSwipeRefreshLayout;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.model.WeatherModel;
import cn.zenribex.mkm.article.presenter.ArticleListContract;
import cn.zenribex.mkm.article.presenter.ArticleListPresenter;
import cn.zenribex.mkm.article.ui.adapter.ArticleListAdapter;
import cn.zenribex.mkm.model.datasources.UserBehaviorData;

import java.util.List;

/**
 * desc   : 分类文章列表
 */
public class ArticleListFragment extends BaseFragment implements ArticleListContract.IArticleListView {
    /**
     * Bundle key under which newInstance stores the category ID and onCreate reads it back.
     */
    private static final String KEY_CAT_ID = "catId";

    private View mContentView;
    private WrapperRecyclerView recyclerView;
    private AppSwipeRefreshLayout refreshView;
    private ArticleListAdapter mAdapter;

    private ArticleListContract.IArticleListPresenter mPresenter;
    /**
     * Set before the first request is posted, so that onResume and setUserVisibleHint, which can
     * both fire for the same page, do not request the list twice.
     */
    private boolean isLoading = false;
    /**
     * Bound to the looper of the thread that creates the fragment; its pending posts are dropped
     * in onDetach.
     */
    private Handler mHandler = new Handler();

    private long mCatId;
    /**
     * These weather views are looked up only for category 0 and stay null for every other
     * category.
     */
    public View llWeather;
    public TextView tvCity;
    public TextView tvTemperature;
    public TextView tvCloud;
    private View llWeatherLoading;

    public static ArticleListFragment newInstance(long catId) {
        Bundle args = new Bundle();
        args.putLong(KEY_CAT_ID, catId);
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the ID from the arguments rather than a constructor lets it survive recreation
        // of the fragment, since the framework restores arguments.
        mCatId = getArguments().getLong(KEY_CAT_ID);
        mPresenter = new ArticleListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once; later calls detach the kept view from its old parent before returning it,
        // because a view can have only one parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_article_list, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * The pager can change this hint before the fragment is resumed. loadData's isResumed check
     * ignores such calls, and onResume tries again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops a posted getList that has not run yet, since the presenter is destroyed and set to
        // null just below.
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    private void initView() {
        recyclerView = mContentView.findViewById(R.id.recycler_view);
        refreshView = mContentView.findViewById(R.id.refresh_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnLoadingMoreListener(() -> {
            // The update time of the last loaded article is the paging cursor for the next batch.
            mPresenter.getMoreData(mCatId, mAdapter.getItem(mAdapter.getItemCount()-1).getArticleUpdateTime());
        });
        recyclerView.setOnItemClickListener((parent, position, id) -> {
            ArticleModel item = (ArticleModel) parent.getItem(position);
            startActivity(ArticleDetailActivity.newIntent(getContext(), item.getArticleId()));
        });

        // Starts empty; showData fills it after the first request.
        mAdapter = new ArticleListAdapter(getContext(), null);
        recyclerView.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(() -> mPresenter.getList(mCatId));

        initWeatherView();
    }

    private void initWeatherView(){
        // Only the category with ID 0 gets the weather header at the top of the list.
        if (mCatId == 0){
            View headerView = recyclerView.addHeaderView(R.layout.item_article_weather);
            llWeatherLoading = headerView.findViewById(R.id.ll_weather_loading);
            llWeather = headerView.findViewById(R.id.ll_weather);
            tvCity = headerView.findViewById(R.id.tv_city);
            tvTemperature = headerView.findViewById(R.id.tv_temperature);
            tvCloud = headerView.findViewById(R.id.tv_cloud);
        }
    }


    /**
     * 根据 Tab 是否可见并且 Fragment 是否已 resume 来决定是否加载数据
     */
    private void loadData() {
        if (getUserVisibleHint() && !isLoading && isResumed()) {
            isLoading = true;
            // The request is posted rather than called directly, so it runs as a later message on
            // the handler's thread, after the current lifecycle callback returns.
            mHandler.post(() -> mPresenter.getList(mCatId));
        }
    }

    @Override
    public void showProgress(boolean show) {
        refreshView.setRefreshing(show);
    }

    @Override
    public void showData(List<ArticleModel> articles) {
        mAdapter.setData(articles);
        // Each full load also records an info-list behaviour event tagged with the category ID as
        // text.
        UserBehaviorData.getInstance().submitUserBehavior(String.valueOf(mCatId), UserBehaviorData.BehaviorEvent.INFO_LIST);
    }

    @Override
    public void showMoreData(List<ArticleModel> articles) {
        // Load-more results go after the existing items.
        mAdapter.addAll(articles);
    }

    @Override
    public void showNewData(List<ArticleModel> articles) {
        // Newer articles are inserted at index 0, above the current list.
        mAdapter.addAll(0, articles);
    }

    @Override
    public void showLoadingView(boolean show) {
        recyclerView.setLoadingMore(show);
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showWeather(WeatherModel weatherModel) {
        // Weather values are shown only when the model has a city name. A null model or null city
        // keeps the loading placeholder visible instead.
        if (weatherModel != null && weatherModel.getCityName() != null){
            tvCity.setText(weatherModel.getCityName());
            tvCloud.setText(weatherModel.getDetail());
            // The temperature is shown through the format_temperature string resource rather than
            // concatenated.
            tvTemperature.setText(getString(R.string.format_temperature,weatherModel.getTemperature()));
            llWeatherLoading.setVisibility(View.GONE);
            llWeather.setVisibility(View.VISIBLE);
        }else{
            llWeatherLoading.setVisibility(View.VISIBLE);
            llWeather.setVisibility(View.GONE);
        }
    }
}
