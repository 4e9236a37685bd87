/*
 * Lets the user pick a post to link. The screen lists a default set of posts on open, searches by
 * text on request, and returns the tapped post to the caller. GetRelationPostPresenter loads both
 * the default list and the search results. showData only appends, so each new query clears the
 * adapter first. A tap puts the chosen MainPostModel in the result under RELATION_DATA with
 * RESULT_OK and finishes the activity.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.RelationPostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.presenter.forum.GetRelationPostPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

/**
 * 关联帖子搜索
 */

public class RelationPostActivity extends BaseActivity {

    /**
     * Result-intent key under which the chosen post is returned.
     */
    public static final String RELATION_DATA = "relation_data";

    private TextView tvGo;

    private WrapperRecyclerView dataList;

    private RelationPostAdapter myAdapter;

    private MultipleStatusView statusView;

    private GetRelationPostPresenter postPresenter;

    private SearchView svContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_post);

        initView();
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // A type extra of 1 switches the title. Any other value, including a missing extra, keeps
        // the layout's title.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            toolbar.setTitle("导入文章");
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        svContent = (SearchView) findViewById(R.id.sv);
        // Looks up the framework SearchView's inner text field by its resource name so its text
        // size can be set to 14sp.
        int searchSrcTextId = svContent.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchSrcText = (TextView) svContent.findViewById(searchSrcTextId);
        searchSrcText.setTextSize(14);

        dataList = (WrapperRecyclerView) findViewById(R.id.rv_data);
        tvGo = (TextView) findViewById(R.id.tv_go_search);
        statusView = (MultipleStatusView) findViewById(R.id.status_view);
        // The adapter starts empty; rows arrive through showData.
        myAdapter = new RelationPostAdapter(this, null);


        dataList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataList.addItemDecoration(new DividerItemDecoration(2));
        dataList.setAdapter(myAdapter);

        postPresenter = new GetRelationPostPresenter(this, null);

        // The default list is requested immediately, before any query is typed.
        postPresenter.getRelationData();

        setViews();
    }

    private void setViews() {

        dataList.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter, int position, int viewType) {
                Intent intent = new Intent();
                intent.putExtra(RELATION_DATA, (MainPostModel) myAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                RelationPostActivity.this.finish();
            }
        });

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button ignores an empty query, while a keyboard submit passes its text to
                // onSearch without that check.
                String strCon = svContent.getQuery().toString();
                if (!TextUtils.isEmpty(strCon)) {
                    onSearch(strCon);
                }

            }
        });


        svContent.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {

                onSearch(text);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query reloads the default list; showData appends, so the adapter
                // is cleared first.
                if (TextUtils.isEmpty(newText)) {
                    myAdapter.clear();
                    postPresenter.getRelationData();
                }
                return true;
            }
        });

    }


    public void showData(List<MainPostModel> data) {

        // A null list leaves the current rows unchanged.
        if (data != null) {
            myAdapter.addAll(data);
        }


    }

    public void showDialog(boolean isShow) {
        statusView.showLoading(isShow);
    }


    private void onSearch(String text) {
        // Old rows are cleared before the request, so the new query's results are not appended to
        // earlier ones. Dropping focus and hiding the keyboard leave the list visible.
        myAdapter.clear();
        svContent.clearFocus();
        postPresenter.getData(text);
        hideSoftInput();

    }


}
