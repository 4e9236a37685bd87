/*
 * Lets the user pick any number of members from a paged, searchable list and returns them to the
 * caller. The adapter holds the chosen set, seeded from the intent; each tap goes to
 * setSelectedPosition, then setNumberShow updates the chosen-count label. ChoiceUserPresenter
 * loads, searches and pages members and answers through the show callbacks. SelectedUserFragment
 * works on a copy of the set and syncs back through setChoiceData; the done item returns a copy
 * that getResult reads.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.Context;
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
import cn.zenribex.clzg.adapter.ChoiceUserAdapter;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceUserBinding;
import cn.zenribex.clzg.presenter.ChoiceUserContract;
import cn.zenribex.clzg.presenter.ChoiceUserPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;

/**
 * 选择要 @ 的用户：可搜索昵称、多选，“已选 N 人”打开已选列表（SelectedUserFragment）；
 * 完成时把选中的用户放在结果里（getResult 读出）。
 */
public class ChoiceUserActivity extends BaseActivity implements ChoiceUserContract.IChoiceUserView {

    /**
     * Extra key read in initView; the result travels under Intent.EXTRA_RETURN_RESULT.
     */
    static final String KEY_CHOICE_DATA = "choiceData";

    private ActivityClzgChoiceUserBinding mBinding;
    private ChoiceUserContract.IChoiceUserPresenter mPresenter;
    private ChoiceUserAdapter mAdapter;

    /**
     * @param choiceData 已经选中的用户，可为 null
     */
    public static Intent newIntent(Context context, ArrayList<MemberModel> choiceData) {
        Intent intent = new Intent(context, ChoiceUserActivity.class);
        intent.putExtra(KEY_CHOICE_DATA, choiceData);
        return intent;
    }

    /**
     * 选中的用户；没有结果时为空列表
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<MemberModel> getResult(Intent data) {
        ArrayList<MemberModel> result = data == null ? null : (ArrayList<MemberModel>) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
        return result == null ? new ArrayList<>() : result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clzg_choice_user);
        mPresenter = new ChoiceUserPresenter(this);
        initView();
        // First page is requested only after initView, so the adapter exists when the answer
        // arrives.
        mPresenter.getUserList();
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
            getSupportActionBar().setTitle(R.string.clzg_a_title_choice_user);
        }
        mBinding.tvHint.setText(R.string.clzg_a_choice_user_hint);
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
                    mPresenter.getUserList();
                }
                return true;
            }
        });

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new ChoiceUserAdapter(this, null);
        // Preselected members from the caller; the extra may be null.
        mAdapter.setChoiceData((ArrayList<MemberModel>) getIntent().getSerializableExtra(KEY_CHOICE_DATA));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            // No limit is checked here, unlike the promotion picker.
            mAdapter.setSelectedPosition(position);
            setNumberShow();
        });
        mBinding.recyclerView.setOnLoadingMoreListener(() -> {
            // An empty list closes the footer without a request.
            MemberModel last = mAdapter.getItem(mAdapter.getItemCount() - 1);
            if (last == null) {
                mBinding.recyclerView.setLoadingMore(false);
                return;
            }
            // The paging cursor is the last member's member_id.
            mPresenter.getUserMoreList(last.getMember_id());
        });
        // Retry repeats the search with whatever query is in the box.
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.search(mBinding.svSearch.getQuery().toString()));
        mBinding.tvChoiceList.setOnClickListener(v -> {
            // 已选列表盖在页面上，关闭时出栈
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SelectedUserFragment.newInstance(new ArrayList<>(mAdapter.getChoiceData())))
                    .addToBackStack("selected")
                    .commitAllowingStateLoss();
        });
        setNumberShow();
    }

    private void setNumberShow() {
        // INVISIBLE rather than GONE keeps the label's space when nothing is chosen.
        int num = mAdapter.getChoiceData().size();
        mBinding.tvChoiceList.setText(getString(R.string.clzg_a_format_choice_user, num));
        mBinding.tvChoiceList.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 已选列表里改了选择后同步回来
     */
    void setChoiceData(ArrayList<MemberModel> choiceData) {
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
    public void showUserList(ArrayList<MemberModel> data) {
        mAdapter.setData(data);
        // An empty page shows the no-user message.
        if (ArrayUtil.isEmpty(data)) {
            mBinding.statusView.showMessage(R.string.clzg_a_no_user);
        }
    }

    @Override
    public void showUserMoreList(ArrayList<MemberModel> data) {
        mAdapter.addAll(data);
    }

    @Override
    public void showError(String message) {
        // The full-page message appears only while the list is empty; the toast is shown either
        // way.
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            mBinding.statusView.showMessage(message);
        }
        ToastUtils.showToast(this, message);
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
