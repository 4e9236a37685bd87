/*
 * Lets the user pick a point of interest by keyword and returns it to the caller as a PoiInfo
 * result. Typing in the toolbar SearchView, or submitting, resets paging and runs a Baidu POI city
 * search. The results fill a recycler list, and reaching its end asks for the next page. When no
 * city is known, the query waits for a location fix, and the location listener supplies the city
 * and runs the pending search. Tapping a row finishes with RESULT_OK, and the cancel button
 * finishes with RESULT_CANCELED.
 */
package cn.zenribex.clzg.ui.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostLocationAdapter;
import cn.zenribex.clzg.databinding.ActivitySearchLocationBinding;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

public class SearchLocationActivity extends BaseActivity implements
        OnGetPoiSearchResultListener,
        WrapperRecyclerView.OnItemClickListener {

    /**
     * Extra key under which newIntent stores the city; onCreate reads it back into mCity.
     */
    private static final String KEY_CITY = "city";

    private ActivitySearchLocationBinding mBinding;

    /**
     * Created in initLocation during onCreate, so onResume and onPause can start and stop it
     * without null checks.
     */
    private LocationClient mLocationClient;
    /**
     * Kept so onDestroy can unregister the same listener instance that was registered.
     */
    private BDAbstractLocationListener mBDLocationListener;
    private PoiSearch mPoiSearch;

    private PostLocationAdapter mAdapter;

    /**
     * Last query text; reused for load-more pages and handed to the adapter with the first page.
     */
    private String mSearchText;

    /**
     * Page index of the last request. It starts at -1 because search pre-increments it: the first
     * search asks for page 0, and each load-more asks for 1, 2 and so on. onSearch resets it to
     * -1.
     */
    private int mPageNum = -1;

    /**
     * City used for POI searches; it comes from the intent first and is replaced by each location
     * fix that has a city.
     */
    private String mCity;

    /**
     * Set by onSearch to mark a search that should run when a location fix arrives; the location
     * listener clears it on both success and failure.
     */
    private boolean isButtonSearch;

    private SearchView mSearchView;

    /**
     * city may be null or empty, in which case the first search waits for a location fix.
     */
    public static Intent newIntent(Context context, String city) {
        Intent intent = new Intent(context, SearchLocationActivity.class);
        intent.putExtra(KEY_CITY, city);
        return intent;
    }

    public static PoiInfo obtainResult(Intent intent) {
        // Returns null for a null intent; otherwise it returns the PoiInfo that onItemClick stored
        // under EXTRA_RETURN_RESULT.
        return intent == null ? null : (PoiInfo) intent.getParcelableExtra(Intent.EXTRA_RETURN_RESULT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_location);
        mCity = getIntent().getStringExtra(KEY_CITY);
        // initView creates mPoiSearch and the adapter that every search needs. initLocation has to
        // run here because onResume starts mLocationClient without a null check.
        initView();
        initSearchView();
        initLocation();
    }

    @Override
    public void onResume() {
        // Location updates run only while the screen is visible; onPause stops them again.
        mLocationClient.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        mLocationClient.stop();
        SoftInputUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the POI search and nulls it, so the release runs at most once.
        mLocationClient.unRegisterLocationListener(mBDLocationListener);
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // The activity itself receives the results in onGetPoiResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // The adapter starts empty; setAdapter fills it from search results.
        mAdapter = new PostLocationAdapter(this, null);
        mBinding.rvLocation.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvLocation.addItemDecoration(new DividerItemDecoration(2));
        mBinding.rvLocation.setAdapter(mAdapter);
        mBinding.rvLocation.setOnItemClickListener(this);
        // Load-more reruns the last query in the current city, and the pre-increment in search
        // makes it fetch the next page.
        mBinding.rvLocation.setOnLoadingMoreListener(() -> search(mCity, mSearchText));

        mBinding.rvLocation.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // On the first touch of any gesture the keyboard is hidden and the search field
                // loses focus. The event is not consumed, because the super call returns the
                // default, so scrolling still works.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    SoftInputUtils.hideSoftInput(SearchLocationActivity.this);
                    mSearchView.clearFocus();
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });
    }

    private void initSearchView() {
        mBinding.toolbar.inflateMenu(R.menu.menu_search_location);
        MenuItem searchItem = mBinding.toolbar.getMenu().findItem(R.id.menu_search);
        // Expanding at once shows the search field without a tap; this happens before the expand
        // listener is set.
        searchItem.expandActionView();

        mSearchView = searchItem.getActionView().findViewById(R.id.v_search);
        // Keeps the field open instead of collapsing it to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting clears focus so the keyboard can close, then searches exactly as a
                // text change does.
                mSearchView.clearFocus();
                onSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change, including a change to empty text, starts a fresh search.
                onSearch(newText);
                return true;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing pops the fragment back stack, and returning false keeps the action
                // view from collapsing.
                getFragmentManager().popBackStack();
                return false;
            }
        });
        // The cancel button sits inside the search view's layout and ends the screen with no
        // result.
        mSearchView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void initLocation() {
        // The Wi-Fi cache timeout below is 5 * 60 * 1000 = 300000 ms, which is five minutes.
        LocationClientOption result = new LocationClientOption();
        result.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        result.setCoorType("bd09ll");
        result.setScanSpan(0);
        result.setIsNeedAddress(true);
        result.setOpenGps(true);
        result.setLocationNotify(false);
        result.setIsNeedLocationDescribe(true);
        result.setWifiCacheTimeOut(5 * 60 * 1000);
        result.setIsNeedLocationPoiList(false);
        result.setIgnoreKillProcess(false);
        result.SetIgnoreCacheException(false);
        result.setEnableSimulateGps(true);

        mLocationClient = new LocationClient(getApplicationContext(), result);
        // Assigning the listener inside the call keeps the same instance for onDestroy to
        // unregister.
        mLocationClient.registerLocationListener(mBDLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Fixes that arrive while the activity is finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                // A null fix, or one without a city, ends loading and cancels any pending search,
                // so the next query will ask for a fix again.
                if (bdLocation == null || StringUtils.isNullOrEmpty(bdLocation.getCity())) {
                    mBinding.statusView.showLoading(false);
                    isButtonSearch = false;
                    mBinding.statusView.showMessage("定位失败");
                } else {
                    // A good fix always updates mCity, even when no search is pending, so later
                    // queries skip the location request.
                    mCity = bdLocation.getCity();

                    // Runs the search that onSearch deferred, if the flag is still set; clearing
                    // the flag first means one fix triggers at most one search.
                    if (isButtonSearch) {
                        isButtonSearch = false;
                        search(mCity, mSearchText);
                    }
                }
            }
        });
    }

    /**
     * Starts a new query from page 0. It stores the text, resets paging, re-enables load-more,
     * shows loading and empties the list. It then searches at once if a city is known, or
     * otherwise asks for a fix and lets the location listener run the search.
     */
    private void onSearch(String searchText) {
        mSearchText = searchText;
        mPageNum = -1;
        isButtonSearch = true;
        mBinding.rvLocation.setLoadingMoreEnabled(true);
        mBinding.statusView.showLoading(true);
        mAdapter.clear();

        if (!StringUtils.isNullOrEmpty(mCity)) {
            search(mCity, searchText);
        } else {
            mLocationClient.requestLocation();
        }
    }

    private void search(String city, String searchText) {
        // Each call requests 20 results per page. Because mPageNum is pre-incremented, a value of
        // -1 requests page 0 and a value of 0 requests page 1.
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(city)
                .cityLimit(false)
                .keyword(searchText)
                .pageCapacity(20)
                .pageNum(++mPageNum)
                .scope(1));
    }

    private void showMessageView(String msg) {
        // The message appears only when the list is empty; when earlier pages are already listed,
        // it is hidden instead.
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            mBinding.statusView.showMessage(msg);
        } else {
            mBinding.statusView.hideMessage();
        }
    }

    private void setAdapter(List<PoiInfo> data) {
        // Page 0 replaces the list and passes the query text to the adapter. Later pages append;
        // for example, mPageNum 2 adds the third page below the first two.
        if (mPageNum > 0) {
            mAdapter.addAll(data);
        } else {
            mAdapter.setData(mSearchText, data);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Results that arrive after the activity starts finishing are dropped.
        if (isFinishing()) {
            return;
        }
        // A null result returns before the loading indicators are turned off.
        if (result == null) {
            return;
        }
        mBinding.statusView.showLoading(false);
        // Ends the load-more indicator for the page just received.
        mBinding.rvLocation.setLoadingMore(false);
        List<PoiInfo> pois = result.getAllPoi();
        // Having no POIs ends paging: load-more is turned off, and the not-found message shows
        // only if nothing was listed before.
        if (pois == null) {
            mBinding.rvLocation.setLoadingMoreEnabled(false);
            showMessageView("未找到相关地点");
            return;
        }
        setAdapter(pois);
    }

    /**
     * Detail and indoor results are not used; these empty methods only satisfy the listener
     * interface.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
        PoiInfo poiInfo = mAdapter.getItem(position);

        Intent data = new Intent();
        // The caller reads this back with obtainResult.
        data.putExtra(Intent.EXTRA_RETURN_RESULT, poiInfo);
        setResult(RESULT_OK, data);
        finish();
    }
}
