package cn.zenribex.clzg.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoiceProfessionAdapter;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceProfessionBinding;
import cn.zenribex.clzg.model.ProfessionModel;
import cn.zenribex.clzg.presenter.auth.ChoiceProfessionContract;
import cn.zenribex.clzg.presenter.auth.ChoiceProfessionPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;

import java.util.List;

/**
 * 选择职业类别：列表（可搜索），点选后把所选职业放在结果里（getResult 读出）。
 */
public class ChoiceProfessionActivity extends BaseActivity implements ChoiceProfessionContract.IChoiceProfessionView {

    private ActivityClzgChoiceProfessionBinding mBinding;
    private ChoiceProfessionContract.IChoiceProfessionPresenter mPresenter;
    private ChoiceProfessionAdapter mAdapter;

    public static Intent newIntent(Activity context) {
        return new Intent(context, ChoiceProfessionActivity.class);
    }

    public static ProfessionModel getResult(Intent data) {
        return data == null ? null : (ProfessionModel) data.getParcelableExtra(Intent.EXTRA_RETURN_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clzg_choice_profession);
        mPresenter = new ChoiceProfessionPresenter(this);
        initView();
        mPresenter.getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_auth_category);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mPresenter.search(query);
                mBinding.svSearch.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    mPresenter.getList();
                }
                return true;
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChoiceProfessionAdapter(this, null);
        mBinding.recyclerView.setAdapter(mAdapter);
        // 没有下级的职业在外层列表里直接点选（有下级的由下级列表点选）
        mBinding.recyclerView.setOnItemClickListener((adapter, position, id) -> {
            if (ArrayUtil.isEmpty(mAdapter.getItem(position).getChild())) onItemClick(mAdapter.getItem(position));
        });
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.getList());
    }

    /**
     * 列表里点中一个职业（ChoiceProfessionAdapter 调用）
     */
    public void onItemClick(ProfessionModel model) {
        if (model == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(Intent.EXTRA_RETURN_RESULT, model);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showError(String message) {
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            mBinding.statusView.showMessage(message);
        }
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showData(List<ProfessionModel> list) {
        mAdapter.setData(list);
        if (ArrayUtil.isEmpty(list)) {
            mBinding.statusView.showMessage(R.string.clzg_a_no_data);
        } else {
            mBinding.statusView.hide();
        }
    }

    @Override
    public void showProgress(boolean show) {
        mBinding.statusView.showLoading(show && ArrayUtil.isAdapterEmpty(mAdapter));
    }
}
