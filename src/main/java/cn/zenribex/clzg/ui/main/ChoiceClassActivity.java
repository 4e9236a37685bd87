/*
 * Loads the category tags for a given type from the tag service, lists them, and returns the
 * chosen tag's id to the caller. onCreate builds the list first, then loadData starts the request.
 * A response fills the adapter; an error shows a toast and a status message. Tapping a row
 * finishes with RESULT_OK and the tag id, while back finishes with RESULT_CANCELED.
 */
package cn.zenribex.clzg.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoiceClassAdapter;
import cn.zenribex.clzg.databinding.ActivityChoiceClassBinding;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChoiceClassActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";

    private ActivityChoiceClassBinding mBinding;
    /**
     * Subscription of the tag request; onDestroy disposes it so its callbacks do not touch views
     * after the screen is gone.
     */
    private Disposable mDisposable;

    private ChoiceClassAdapter mAdapter;

    private int mType;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, ChoiceClassActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    public static long obtainResult(Intent intent) {
        // Returns -1 when the intent is null or holds no id, which signals that no tag was chosen.
        return intent != null ? intent.getLongExtra(Intent.EXTRA_RETURN_RESULT, -1) : -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_choice_class);

        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(1));
        mAdapter = new ChoiceClassAdapter(this, null);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The tapped item is cast to TagModel, so the adapter must hold TagModel items, which is
        // what loadData supplies.
        mBinding.recyclerView.setOnItemClickListener((adapter, position, viewType) -> {
            Intent data = new Intent();
            data.putExtra(Intent.EXTRA_RETURN_RESULT, ((TagModel) adapter.getData().get(position)).getTag_id());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void loadData() {
        // A missing type defaults to 0.
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        showProgress(true);
        mDisposable = HttpServiceFactory.getTagService()
                .getCates(mType)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<List<TagModel>>() {
                    @Override
                    public void onResponse(List<TagModel> response, String msg) {
                        // The loading indicator is hidden on both outcomes, before anything else
                        // is shown.
                        showProgress(false);
                        mAdapter.setData(response);
                    }

                    @Override
                    public void onErrorResponse(String msg, boolean network, int code) {
                        showProgress(false);
                        // The error text goes both to a toast and to the status view, where it
                        // stays on screen.
                        ToastUtils.showToast(getApplicationContext(), msg);
                        mBinding.statusView.showMessage(msg);
                    }
                });
    }

    public void showProgress(boolean show) {
        mBinding.statusView.showLoading(show);
    }

    @Override
    public void onBackPressed() {
        // Sets the result to canceled explicitly before the default back handling finishes the
        // screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
