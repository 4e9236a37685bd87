/*
 * Lets the user pick up to mMaxCount promotions from a paged, searchable list and returns them to
 * the caller. The adapter holds the chosen set, seeded from the intent; a tap passes the limit
 * check, goes to the adapter, and setNumberShow keeps the chosen-count label in step.
 * ChoiceActivityPresenter loads, searches and pages the list and answers through the show
 * callbacks. SelectedPromotionFragment gets a copy of the chosen set and sends edits back through
 * setChoiceData; the done item returns a copy that getResult reads.
 */
package cn.zenribex.clzg.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoicePromotionAdapter;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceUserBinding;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.presenter.forum.ChoiceActivityContract;
import cn.zenribex.clzg.presenter.forum.ChoiceActivityPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择关联的活动（开直播、发帖时）：可按标题搜索，最多选 maxCount 个；完成时把选中的活动放在结果里。
 * 页面与选用户相同（activity_clzg_choice_user）。
 */
public class ChoicePromotionActivity extends BaseActivity implements ChoiceActivityContract.IChoiceActivityView {

    /**
     * Extra keys read in onCreate and initView; the result itself travels under
     * Intent.EXTRA_RETURN_RESULT.
     */
    static final String KEY_CHOICE_DATA = "choiceData";
    static final String KEY_MAX_COUNT = "maxCount";

    private ActivityClzgChoiceUserBinding mBinding;
    private ChoiceActivityContract.IChoiceActivityPresenter mPresenter;
    private ChoicePromotionAdapter mAdapter;
    private int mMaxCount;

    /**
     * @param choiceData 已经选中的活动，可为 null
     * @param maxCount   最多能选几个
     */
    public static Intent newIntent(Activity context, ArrayList<PromotionModel> choiceData, int maxCount) {
        Intent intent = new Intent(context, ChoicePromotionActivity.class);
        intent.putExtra(KEY_CHOICE_DATA, choiceData);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<PromotionModel> getResult(Intent data) {
        // No intent or no result extra gives an empty list, so callers never get null.
        ArrayList<PromotionModel> result = data == null ? null : (ArrayList<PromotionModel>) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
        return result == null ? new ArrayList<>() : result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clzg_choice_user);
        // A missing max defaults to a single choice.
        mMaxCount = getIntent().getIntExtra(KEY_MAX_COUNT, 1);
        mPresenter = new ChoiceActivityPresenter(this);
        initView();
        mPresenter.getActivityList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after release so onDestroy releases it only once.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_choice_activity);
        }
        // The hint is formatted with the limit, and the same text is reused as the toast when the
        // limit is hit.
        mBinding.tvHint.setText(getString(R.string.clzg_a_format_choice_activity_hint, mMaxCount));
        mBinding.svSearch.setQueryHint(getString(R.string.clzg_a_search_activity_hint));
        mBinding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing first empties the adapter, so showProgress shows the full-page loading
                // view during the search.
                mAdapter.clear();
                mPresenter.search(query);
                mBinding.svSearch.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query reloads the unfiltered list; typing alone does not search.
                if (TextUtils.isEmpty(newText)) {
                    mPresenter.getActivityList();
                }
                return true;
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new ChoicePromotionAdapter(this, null);
        // Preselected items from the caller; the extra may be null.
        mAdapter.setChoiceData((ArrayList<PromotionModel>) getIntent().getSerializableExtra(KEY_CHOICE_DATA));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            PromotionModel item = mAdapter.getItem(position);
            // At the limit only new picks are refused: with maxCount 3 and 3 chosen, a tap on a
            // fourth shows the toast, while a tap on one of the chosen 3 still reaches the
            // adapter.
            if (!isChosen(item) && mAdapter.getChoiceData().size() >= mMaxCount) {
                ToastUtils.showToast(this, getString(R.string.clzg_a_format_choice_activity_hint, mMaxCount));
                return;
            }
            mAdapter.setSelectedPosition(position);
            setNumberShow();
        });
        mBinding.recyclerView.setOnLoadingMoreListener(() -> {
            // The last row's id is the cursor for the next page; an empty list closes the footer
            // without a request.
            PromotionModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null) {
                mBinding.recyclerView.setLoadingMore(false);
                return;
            }
            mPresenter.getActivityMoreList(last.getId());
        });
        // Retry repeats the search with whatever query is in the box.
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.search(mBinding.svSearch.getQuery().toString()));
        // The fragment gets a copy of the chosen list and is put on the back stack over the
        // container.
        mBinding.tvChoiceList.setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, SelectedPromotionFragment.newInstance(new ArrayList<>(mAdapter.getChoiceData())))
                .addToBackStack("selected")
                .commitAllowingStateLoss());
        setNumberShow();
    }

    /**
     * Matches by id rather than by reference.
     */
    private boolean isChosen(PromotionModel item) {
        for (PromotionModel m : mAdapter.getChoiceData()) {
            if (m.getId() == item.getId()) {
                return true;
            }
        }
        return false;
    }

    private void setNumberShow() {
        // INVISIBLE rather than GONE keeps the label's space when nothing is chosen.
        int num = mAdapter.getChoiceData().size();
        mBinding.tvChoiceList.setText(getString(R.string.clzg_a_format_choice_activity, num));
        mBinding.tvChoiceList.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 已选列表里改了选择后同步回来
     */
    void setChoiceData(ArrayList<PromotionModel> choiceData) {
        mAdapter.setChoiceData(choiceData);
        setNumberShow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clzg_a_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            Intent intent = new Intent();
            // A copy of the chosen list is returned, not the adapter's own list.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, new ArrayList<>(mAdapter.getChoiceData()));
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showActivityList(List<PromotionModel> list) {
        mAdapter.setData(list);
        // An empty page shows the no-activity message.
        if (ArrayUtil.isEmpty(list)) {
            mBinding.statusView.showMessage(R.string.clzg_a_no_activity);
        }
    }

    @Override
    public void showActivityMoreList(List<PromotionModel> list) {
        mAdapter.addAll(list);
    }

    @Override
    public void showError(String msg) {
        // The full-page message appears only while the list is empty; the toast is shown either
        // way.
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            mBinding.statusView.showMessage(msg);
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The full-page loading view appears only for an empty list; stopping closes the
            // footer and the loading view.
            if (ArrayUtil.isAdapterEmpty(mAdapter)) {
                mBinding.statusView.showLoading(true);
            }
        } else {
            mBinding.recyclerView.setLoadingMore(false);
            mBinding.statusView.showLoading(false);
        }
    }
}
