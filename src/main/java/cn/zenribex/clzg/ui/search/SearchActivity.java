/*
 * Runs the search screen: SearchPresenter and FollowUserPresenter do the requests and answer
 * through the view callbacks. One RecyclerView swaps between two adapters. mSearchAdapter shows
 * grouped lists, either hot and recent keys or all-type results. mTypeAdapter shows one type's
 * flat list. The shared state is mKeyword, mType and mWaitingResult: search sets them, the tab
 * listener and load-more read them, and showSearchResultView uses them to choose an adapter and to
 * drop late hot-key results. mFollowPosition remembers the row of a follow toggle until the
 * presenter answers.
 */
package cn.zenribex.clzg.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.SearchActivityAdapter;
import cn.zenribex.clzg.adapter.SearchAdapter;
import cn.zenribex.clzg.adapter.SearchPostAdapter;
import cn.zenribex.clzg.adapter.SearchTagListAdapter;
import cn.zenribex.clzg.adapter.SearchUserAdapter;
import cn.zenribex.clzg.db.UserDaoHelper;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.SearchResultModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.presenter.FollowUserContract;
import cn.zenribex.clzg.presenter.FollowUserPresenter;
import cn.zenribex.clzg.presenter.search.SearchContract;
import cn.zenribex.clzg.presenter.search.SearchPresenter;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 搜索：未输入时显示热门搜索和最近搜索；搜索后按“综合/帖子/用户/活动/标签”分栏显示结果，
 * 综合里点“更多”切到对应一栏；一栏的结果可以加载更多。
 */
public class SearchActivity extends BaseActivity implements SearchContract.ISearchView, FollowUserContract.IFollowUserView {

    /**
     * 分栏顺序与搜索类型
     */
    private static final int[] TAB_TYPES = {SearchContract.TYPE_SEARCH_ALL, SearchContract.TYPE_SEARCH_POST,
            SearchContract.TYPE_SEARCH_USER, SearchContract.TYPE_SEARCH_ACTIVITY, SearchContract.TYPE_SEARCH_TAG};

    private SearchPresenter mPresenter;
    private FollowUserContract.IFollowUserPresenter mFollowPresenter;
    private SearchView svSearch;
    private TabLayout tlType;
    private WrapperRecyclerView recyclerView;
    private MultipleStatusView statusView;

    private SearchAdapter mSearchAdapter;
    /**
     * Set only while a single type's list is shown and null for grouped lists; load-more and
     * follow updates read it.
     */
    private BaseRecyclerAdapter mTypeAdapter;
    private String mKeyword;
    /**
     * 已发出搜索、结果还没到
     */
    private boolean mWaitingResult;
    /**
     * The type of the latest search, starting at all.
     */
    private int mType = SearchContract.TYPE_SEARCH_ALL;
    /**
     * The row whose follow request is still pending, or -1 when there is none.
     */
    private int mFollowPosition = -1;

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clzg_a_search);
        mPresenter = new SearchPresenter(this, this);
        mFollowPresenter = new FollowUserPresenter(this);
        initView();
        // Loads the hot and recent keys before anything is typed.
        mPresenter.initHotSearchKey();
        CountlyConstants.recordView("clzg_search_stay", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mFollowPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        svSearch = findViewById(R.id.sv_search);
        tlType = findViewById(R.id.tl_type);
        recyclerView = findViewById(R.id.recycler_view);
        statusView = findViewById(R.id.status_view);
        TextView btnSearch = svSearch.findViewById(R.id.btn_search);
        // The search button submits the current query and keeps the current type.
        btnSearch.setOnClickListener(v -> search(svSearch.getQuery().toString(), mType));
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query, mType);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a fully cleared box resets the screen; editing the text does not search.
                if (TextUtils.isEmpty(newText)) {
                    // 清空输入时回到热门和最近搜索
                    mKeyword = null;
                    tlType.setVisibility(View.GONE);
                    mPresenter.initHotSearchKey();
                }
                return true;
            }
        });
        // Tab titles come from a string array and must match TAB_TYPES in order and count. The tab
        // position indexes TAB_TYPES, so a longer array would throw ArrayIndexOutOfBoundsException
        // when an extra tab is selected.
        String[] titles = getResources().getStringArray(R.array.clzg_a_search_types);
        for (String title : titles) {
            tlType.addTab(tlType.newTab().setText(title));
        }
        // The tabs stay hidden until the first search.
        tlType.setVisibility(View.GONE);
        tlType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int type = TAB_TYPES[tab.getPosition()];
                // When search calls selectTab, mType already equals the tab's type, so no second
                // request goes out. A user tap on a different tab reruns the same keyword with
                // that tab's type.
                if (type != mType && !TextUtils.isEmpty(mKeyword)) {
                    search(mKeyword, type);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new SearchAdapter(this, null);
        mSearchAdapter.setOnSearchItemClickListener(new SearchAdapter.OnSearchItemClickListener() {
            @Override
            public void onClickMoreClick(String searchType) {
                // A "more" header's title maps to its type's tab. Selecting that tab fires the
                // listener, which runs the search; an unknown title maps to all.
                selectTab(typeOfTitle(searchType));
            }

            @Override
            public void onSearchKeyClick(String keyword) {
                // Passing false stops setQuery from submitting, so only the explicit search below
                // runs.
                svSearch.setQuery(keyword, false);
                search(keyword, SearchContract.TYPE_SEARCH_ALL);
            }

            @Override
            public void onRefresh(String searchType) {
                // A refresh on any other group only reloads the hot keys.
                if (getString(R.string.subtitle_lately_search).equals(searchType)) {
                    // 清空最近搜索
                    UserDaoHelper.getSearchKeyDao().deleteAll();
                }
                mPresenter.initHotSearchKey();
            }
        });
        mSearchAdapter.setOnFansFollowClickListener((adapter, position, model) -> follow(position, model));
        recyclerView.setAdapter(mSearchAdapter);
        recyclerView.setOnLoadingMoreListener(() -> {
            // Paging only works for a single-type list with at least one row, because lastId reads
            // the last row; in any other case the footer is stopped at once.
            if (mType == SearchContract.TYPE_SEARCH_ALL || mTypeAdapter == null || mTypeAdapter.getItemCount() == 0) {
                recyclerView.setLoadingMore(false);
                return;
            }
            mPresenter.loadMore(mKeyword, mType, lastId());
        });
        recyclerView.setOnItemClickListener((adapter, position, viewType) -> onResultClick(adapter.getItem(position)));
        statusView.setOnLoadClickListener(v -> {
            if (TextUtils.isEmpty(mKeyword)) {
                mPresenter.initHotSearchKey();
            } else {
                search(mKeyword, mType);
            }
        });
    }

    /**
     * initHotSearchKey 给出的分组（热门搜索、最近搜索）
     */
    private boolean isHotKeys(List<?> results) {
        // A null or empty list does not count as hot-key data, so an empty search result is never
        // taken for it.
        if (results == null || results.isEmpty()) {
            return false;
        }
        for (Object o : results) {
            if (!(o instanceof SearchResultModel)) {
                return false;
            }
            String title = ((SearchResultModel) o).getTitle();
            // Every group title must be one of the two subtitles. For example, hot and recent
            // groups pass, while a post group makes the result false.
            if (!getString(R.string.subtitle_hot_search).equals(title) && !getString(R.string.subtitle_lately_search).equals(title)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a grouped-result title back to a type by comparing it with the subtitle strings.
     */
    private int typeOfTitle(String title) {
        if (getString(R.string.subtitle_post_search).equals(title)) {
            return SearchContract.TYPE_SEARCH_POST;
        } else if (getString(R.string.subtitle_user_search).equals(title)) {
            return SearchContract.TYPE_SEARCH_USER;
        } else if (getString(R.string.subtitle_activity_search).equals(title)) {
            return SearchContract.TYPE_SEARCH_ACTIVITY;
        } else if (getString(R.string.subtitle_tag_search).equals(title)) {
            return SearchContract.TYPE_SEARCH_TAG;
        }
        return SearchContract.TYPE_SEARCH_ALL;
    }

    private void selectTab(int type) {
        // Finds the tab index for a type; a type not in TAB_TYPES leaves the selection as it was.
        for (int i = 0; i < TAB_TYPES.length; i++) {
            if (TAB_TYPES[i] == type) {
                TabLayout.Tab tab = tlType.getTabAt(i);
                if (tab != null) {
                    tab.select();
                }
                return;
            }
        }
    }

    /**
     * 搜索，并把关键字记进最近搜索
     */
    private void search(String keyword, int type) {
        // Null, empty or blank input such as "   " shows the hint toast and changes no state.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_search_input_hint));
            return;
        }
        // The trimmed keyword is what gets stored, saved to recent searches and sent.
        mKeyword = keyword.trim();
        mType = type;
        // Set before the request goes out, so showSearchResultView can tell this answer apart from
        // a late hot-key load.
        mWaitingResult = true;
        svSearch.clearFocus();
        tlType.setVisibility(View.VISIBLE);
        // mType is already set at this point, so the tab listener sees no change and does not
        // search a second time.
        selectTab(type);
        UserDaoHelper.getSearchKeyDao().insertOrReplace(new SearchKeyModel(mKeyword, 0));
        mPresenter.search(mKeyword, type);
        CountlyConstants.recordEvent("clzg_search_click", CountlyConstants.getBaseMap(), 1);
    }

    /**
     * 当前一栏最后一条的 id，用于加载更多
     */
    private String lastId() {
        // Only called after load-more has checked that mTypeAdapter has rows, so the index is
        // valid.
        Object last = mTypeAdapter.getItem(mTypeAdapter.getItemCount() - 1);
        if (last instanceof MainPostModel) {
            return String.valueOf(((MainPostModel) last).getId());
        } else if (last instanceof FansModel) {
            return ((FansModel) last).getMember_id();
        } else if (last instanceof PromotionModel) {
            return String.valueOf(((PromotionModel) last).getId());
        } else if (last instanceof TagModel) {
            return String.valueOf(((TagModel) last).getTag_id());
        }
        // A row of any other type gives an empty last id.
        return "";
    }

    private void onResultClick(Object item) {
        if (item instanceof MainPostModel) {
            ((MainPostModel) item).openActivityByType(this);
        } else if (item instanceof FansModel) {
            startActivity(MinePageActivity.newIntent(this, ((FansModel) item).getMember_id()));
        } else if (item instanceof PromotionModel) {
            startActivity(PromotionsDetailActivity.newIntent(this, ((PromotionModel) item).getId()));
        } else if (item instanceof TagModel) {
            startActivity(TagDetailsActivity.newIntent(this, (TagModel) item));
        }
    }

    private void follow(int position, FansModel model) {
        mFollowPosition = position;
        // A value of 1 means the user is already followed, so the tap unfollows; any other value
        // follows.
        if (model.getIs_follow_he() == 1) {
            mFollowPresenter.unFollowUser(model.getMember_id());
        } else {
            mFollowPresenter.followUser(model.getMember_id());
        }
    }

    /**
     * 综合搜索和热门/最近搜索是分组列表，单独一栏是该类型的列表
     */
    @Override
    @SuppressWarnings("unchecked")
    public void showSearchResultView(List<?> results) {
        // Drops the result when a keyword is active and the result is either hot-key groups or an
        // empty list with no search pending. For example, a search is sent, then an earlier
        // initHotSearchKey answer arrives; it is hot-key groups, so it is discarded.
        if (mKeyword != null && (isHotKeys(results) || (!mWaitingResult && (results == null || results.isEmpty())))) {
            // 热门和最近搜索晚于搜索结果到达：不盖掉结果
            return;
        }
        mWaitingResult = false;
        // Both the no-keyword case (hot and recent keys) and type all (grouped results) use
        // mSearchAdapter.
        if (mKeyword == null || mType == SearchContract.TYPE_SEARCH_ALL) {
            mTypeAdapter = null;
            recyclerView.setAdapter(mSearchAdapter);
            // This cast is unchecked, so the presenter must send SearchResultModel lists in these
            // cases.
            mSearchAdapter.setData((List<SearchResultModel>) results);
        } else {
            // Each type gets a new adapter built on the new list, and the cast must match mType.
            // Any type not listed falls through to the tag adapter.
            switch (mType) {
                case SearchContract.TYPE_SEARCH_POST:
                    mTypeAdapter = new SearchPostAdapter(this, (List<MainPostModel>) results);
                    break;
                case SearchContract.TYPE_SEARCH_USER:
                    SearchUserAdapter userAdapter = new SearchUserAdapter(this, (List<FansModel>) results);
                    userAdapter.setOnFansFollowClickListener((adapter, position, model) -> follow(position, model));
                    mTypeAdapter = userAdapter;
                    break;
                case SearchContract.TYPE_SEARCH_ACTIVITY:
                    mTypeAdapter = new SearchActivityAdapter(this, (List<PromotionModel>) results);
                    break;
                default:
                    mTypeAdapter = new SearchTagListAdapter(this, (List<TagModel>) results);
                    break;
            }
            recyclerView.setAdapter(mTypeAdapter);
            // The click listener is set again after the adapter swap, so taps read items from the
            // new adapter.
            recyclerView.setOnItemClickListener((adapter, position, viewType) -> onResultClick(adapter.getItem(position)));
        }
        if (ArrayUtil.isEmpty(results)) {
            // With no keyword the no-data text shows; with a keyword the no-result text shows.
            statusView.showMessage(mKeyword == null ? R.string.clzg_a_no_data : R.string.clzg_a_search_no_result);
        } else {
            statusView.hide();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showLoadMoreView(List<?> results) {
        // Load-more results are dropped if the screen has switched back to grouped lists.
        if (mTypeAdapter != null) {
            mTypeAdapter.addAll((List) results);
        }
    }

    @Override
    public void showErrorView(String msg) {
        statusView.showMessage(msg);
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showProgressDialog(boolean show) {
        super.showProgress(show);
    }

    @Override
    public void showFollow(boolean isSuccess, String message) {
        updateFollow(isSuccess, 1, message);
    }

    @Override
    public void showUnFollow(boolean isSuccess, String message) {
        updateFollow(isSuccess, 0, message);
    }

    private void updateFollow(boolean isSuccess, int follow, String message) {
        if (!isSuccess) {
            ToastUtils.showToast(this, message);
        } else if (mTypeAdapter instanceof SearchUserAdapter && mFollowPosition >= 0 && mFollowPosition < mTypeAdapter.getItemCount()) {
            ((FansModel) mTypeAdapter.getItem(mFollowPosition)).setIs_follow_he(follow);
            mTypeAdapter.notifyItemChanged(mFollowPosition);
        } else {
            // Otherwise, such as after following from grouped results, the search reruns with the
            // current keyword and type so the flag is refreshed.
            ToastUtils.showToast(this, message);
            mPresenter.search(mKeyword, mType);
        }
        // Cleared on every answer, so a later response cannot update an old row.
        mFollowPosition = -1;
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The full-page loader shows only when the list is empty; if rows exist, they stay
            // visible.
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                statusView.showLoading(true);
            }
        } else {
            // Hiding also stops the load-more footer.
            recyclerView.setLoadingMore(false);
            statusView.showLoading(false);
        }
    }
}
