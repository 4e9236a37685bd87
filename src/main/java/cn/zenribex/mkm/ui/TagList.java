/*
 * Shows the user's tags in a vertical list and opens TagEdit either to add a tag or to edit the
 * tapped one. The activity owns one tagModels list that is handed to TagAdapter once, and every
 * reload swaps that list's contents in place. A reload runs once at creation, after bindView, and
 * again whenever TagEdit returns RESULT_OK for request code 30.
 */
package cn.zenribex.mkm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.model.TagModel;
import cn.zenribex.mkm.model.datasources.TagData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.adapter.TagAdapter;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class TagList extends BaseActivity {

    @BindView(R.id.ttb_tag)
    TemplateTitleBar ttbTag;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;

    TagAdapter adapter;

    List<TagModel> tagModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tags);

        ButterKnife.bind(this);
        // The list must exist before bindView, because the adapter keeps this same reference for
        // its whole life.
        tagModels = new ArrayList<>();

        ttbTag.setTextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are put here, so TagEdit receives no "id" or "tag_name", unlike the
                // edit path in bindView.
                Intent mIntent = new Intent(TagList.this,TagEdit.class);
                startActivityForResult(mIntent,30);
            }
        });

        // Runs after ButterKnife.bind, because rvTags is null until the binding fills it.
        bindView();
    }

    private void bindView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTags.setLayoutManager(layoutManager);

        // The adapter reads tagModels directly, so later changes only need notifyDataSetChanged
        // and not a new adapter.
        adapter = new TagAdapter(this,tagModels);

        adapter.setRecyclerOnItemClickListener(new RecyclerOnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerView.ViewHolder holder, Object data, int position) {
                Intent mIntent = new Intent(TagList.this,TagEdit.class);

                // The adapter's item data is cast to TagModel; the tag's id and name travel to
                // TagEdit as extras.
                TagModel model = (TagModel) data;
                mIntent.putExtra("id",model.getTag_id());
                mIntent.putExtra("tag_name",model.getTag_name());

                startActivityForResult(mIntent,30);
            }
        });

        rvTags.setAdapter(adapter);
        // Loads only after setAdapter, so notifyDataSetChanged reaches an attached adapter.
        initData();
    }

    private void initData(){
        TagData.getInstance().getTagList(new Callback.CommonCallback<BaseJson<List<TagModel>>>() {

            // Carries the result from onSuccess to onFinished, and stays null unless onSuccess has
            // run.
            List<TagModel> tagModelList;

            @Override
            public void onSuccess(BaseJson<List<TagModel>> result) {
                tagModelList = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // When no result arrived, the old list and display stay as they were.
                if (tagModelList != null) {
                    // Clearing and refilling, instead of assigning a new list, keeps the adapter's
                    // reference valid.
                    tagModels.clear();
                    tagModels.addAll(tagModelList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled TagEdit or any other request code leaves the list
        // as it is.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 30){
                initData();
            }
        }
    }
}
