/*
 * Lets the user pick articles from their own list and hands the picks back to the calling screen.
 * A caller builds the launch intent with newIntent, passing the current selection, and reads the
 * reply with getResult. The presenter loads pages of articles and reports back through the view
 * callbacks. The first full load restores the selection passed in the intent; later loads
 * (refresh, clearing the search) keep whatever the adapter currently has selected. The publish
 * button returns the selection, in reversed order, as RESULT_OK.
 */
package cn.zenribex.clzg.ui.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.ChoiceArticleAdapter;
import cn.zenribex.clzg.databinding.ActivityClzgChoiceArticleBinding;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.clzg.presenter.collection.ChoiceArticleContract;
import cn.zenribex.clzg.presenter.collection.ChoiceArticlePresenter;
import cn.zenribex.clzg.utils.SingleClick;
import cn.zenribex.clzg.widget.CustomDecoration;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 从文章导入
 */
public class ChoiceArticleActivity extends BaseActivity implements ChoiceArticleContract.IChoiceArticleView,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {


    /**
     * Extra name shared by newIntent, which writes the initial selection, and showArticleList,
     * which reads it back on the first full load.
     */
    static final String KEY_CHOICE_DATA = "choiceData";

    /**
     * Created in onCreate and set to null in onDestroy, so callbacks that use it expect the
     * activity to still be alive.
     */
    private ChoiceArticleContract.IChoiceArticlePresenter mPresenter;

    private ActivityClzgChoiceArticleBinding mBinding;
    private ChoiceArticleAdapter mAdapter;
    /**
     * False until the first showArticleList call. It decides whether the selection comes from the
     * launch intent or from the adapter.
     */
    private boolean mChoiceRestored;

    /**
     * @param context    context
     * @param choiceData 选中数
     * @return 意图
     */
    public static Intent newIntent(Context context, ArrayList<RelatedCollection> choiceData) {
        Intent intent = new Intent(context, ChoiceArticleActivity.class);
        // The initial selection travels as a Serializable extra and is read back in
        // showArticleList on the first full load.
        intent.putExtra(KEY_CHOICE_DATA, choiceData);
        return intent;
    }

    /**
     * 返回选中的文章
     * @param data 装载的意图
     * @return 成功则返回以前选中的，否则返回null
     */
    public static ArrayList<RelatedCollection> getResult(Intent data){
        // Returns null for a null intent. Otherwise it returns the list stored under
        // Intent.EXTRA_RETURN_RESULT by the publish click.
        return data == null ? null : (ArrayList<RelatedCollection>)data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clzg_choice_article);
        mPresenter = new ChoiceArticlePresenter(this);
        // initView already starts the first presenter load, so the presenter must be built before
        // it runs.
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_btn_publish: {
                Intent intent = new Intent();
                ArrayList<RelatedCollection> data = mAdapter.getChoiceData();
                // The list is reversed in place before it is packed into the result.
                Collections.reverse(data);//将选中的反向
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, data);
                setResult(RESULT_OK,intent);
                finish();
            }
            break;
        }
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.title.setText("从我的文章导入");
        // Expanding the search view up front keeps the text field visible instead of collapsing it
        // to an icon. The posted block below then drops the focus and keyboard that expansion
        // would bring up.
        mBinding.svSearch.onActionViewExpanded();

        //一开始不获得焦点
        mBinding.getRoot().post(() -> {
            hideSoftInput();
            mBinding.svSearch.clearFocus();
        });
        ImageView mGoButton = mBinding.svSearch.findViewById(R.id.search_mag_icon);//隐藏搜索图标
        mGoButton.setVisibility(View.GONE);
        TextView searchEt = mBinding.svSearch.findViewById(R.id.search_src_text);
        searchEt.setHintTextColor(getResources().getColor(R.color.text_gray3));
        searchEt.setTextSize(14F);
        mBinding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query reloads the full list. Because mChoiceRestored is already
                // true by then, the current selection survives the reload.
                if (TextUtils.isEmpty(newText)) {
                    mPresenter.getArticleList();
                }
                return true;
            }
        });
        mBinding.svSearch.findViewById(R.id.btn_search).setOnClickListener(v -> {
            String key = mBinding.svSearch.getQuery().toString();
            if (!TextUtils.isEmpty(key)) {
                onSearch(key);
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this ));
        // Divider inset is 20dp converted to pixels and rounded, for example density 2 gives 40.5,
        // which truncates to 40.
        mBinding.recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.divider_collection_details, (int) (20f * getResources().getDisplayMetrics().density + 0.5f)));

        mAdapter = new ChoiceArticleAdapter(this,null);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setOnLoadingMoreListener(() -> {

            // Paging uses the id of the last loaded item as the cursor for the next page.
            RelatedCollection dic = mAdapter.getItem(mAdapter.getItemCount() - 1);
            mPresenter.getArticleMoreList(String.valueOf(dic.getId()));
        });
        mBinding.recyclerView.setOnItemClickListener((parent, position, itemType) -> {

            mAdapter.setSelectedPosition(position);
            // The counter is refreshed from the adapter after each toggle, so it always shows the
            // adapter's own count.
            setNumberShow(mAdapter.getChoiceData().size());
        });
        mBinding.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false keeps the touch flowing to the list. The handler only drops
                // search focus and the keyboard on each new press.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.svSearch.clearFocus();
                    //隐藏软键盘
                    hideSoftInput();
                }
                return false;
            }
        });
        // Retry from the status view reruns the search with whatever query is in the box, which
        // may be empty.
        mBinding.statusView.setOnLoadClickListener(v -> mPresenter.search(mBinding.svSearch.getQuery().toString()));

        // Shows the count before any data arrives. This hides the counter while the adapter has no
        // selection.
        setNumberShow(mAdapter.getChoiceData().size());
        mPresenter.getArticleList();

        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.anchorBtnPublish.setOnClickListener(this);

        //全选
        mBinding.rbGird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rbGird.setChecked(!mBinding.rbGird.isChecked());
                if(mBinding.rbGird.isChecked()){
                    mBinding.rbGird.setChecked(false);
                    mAdapter.setChoiceData(null);
                }else{
                    mBinding.rbGird.setChecked(true);
                    mAdapter.setChoiceData(mAdapter.getData());
                }
                setNumberShow(mAdapter.getChoiceData().size());
            }
        });



    }

    private void setNumberShow(int num) {
        mBinding.sbChoiceList.setText(getString(R.string.posting_choice_article_tip,num));
        // INVISIBLE rather than GONE keeps the counter's space in the layout when nothing is
        // selected.
        mBinding.sbChoiceList.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);

    }

    private void onSearch(String key) {
        // Clearing first means showProgress sees an empty adapter and shows the full loading state
        // for the new search.
        mAdapter.clear();
        mBinding.svSearch.clearFocus();
        mPresenter.search(key);
        hideSoftInput();
    }

    @Override
    public void showArticleList(ArrayList<RelatedCollection> data) {
        //选中状态
        ArrayList<RelatedCollection> seletcted = mChoiceRestored ? new ArrayList<>(mAdapter.getChoiceData())
                : (ArrayList<RelatedCollection>) getIntent().getSerializableExtra(KEY_CHOICE_DATA);
        mChoiceRestored = true;
        mAdapter.setData(data);
        // An empty result leaves the adapter empty, so showError also puts the message in the
        // status view, not just a toast.
        if (ArrayUtil.isEmpty(data)) {
            showError("没有你想要的数据");
        }
        mAdapter.setChoiceData(seletcted);
        setNumberShow(mAdapter.getChoiceData().size());
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showArticleMoreList(ArrayList<RelatedCollection> data) {

        // Appends a page without touching the selection.
        mAdapter.addAll(data);
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String error) {
        // The status message is shown only when no rows are listed, so a failed page load keeps
        // existing rows visible and only toasts.
        if (ArrayUtil.isAdapterEmpty(mAdapter)) {
            mBinding.statusView.showMessage(error);
        }
        ToastUtils.showToast(this, error);
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // Loading is shown in the status view only for an empty list. Otherwise the existing
            // rows stay on screen.
            if (ArrayUtil.isAdapterEmpty(mAdapter)) {
                mBinding.statusView.showLoading(true);
            }
        } else {
            // Hiding progress also ends the load-more state, so the next scroll to the end can
            // request another page.
            mBinding.recyclerView.setLoadingMore(false);
            mBinding.statusView.showLoading(false);
        }
    }


    /**
     * Replaces the selection and updates the counter in one step.
     */
    void setChoiceData(ArrayList<RelatedCollection> choiceData) {
        mAdapter.setChoiceData(choiceData);
        setNumberShow(mAdapter.getChoiceData().size());
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the first page. The selection carries over through
        // showArticleList.
        mPresenter.getArticleList();
    }
}
