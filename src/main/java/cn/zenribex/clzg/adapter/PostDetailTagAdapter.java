/*
 * Shows a post's tags as clickable rows. Each row shows the tag name through a format string. A
 * tap opens the tag details screen for that tag and then records a tag-click analytics event that
 * carries the tag's id and name.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class PostDetailTagAdapter extends BaseRecyclerAdapter<TagModel, PostDetailTagAdapter.TagViewHolder> {
    public PostDetailTagAdapter(Context context, List<? extends TagModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(inflate(R.layout.item_post_detail_tag, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        // The click lambda captures this item. Rebinding the holder replaces the listener, so a
        // tap always refers to the tag last bound to the row.
        final TagModel item = getItem(position);
        holder.tvName.setText(getContext().getString(R.string.format_tag, item.getTag_name()));
        holder.tvName.setOnClickListener(v -> {
            v.getContext().startActivity(TagDetailsActivity.newIntent(v.getContext(),item));
            // 统计标签点击事件
            Map<String, Object> dummyMap = CountlyConstants.getDummyMap();

            // The map from getDummyMap gets the tag id and name before recordEvent sends it with a
            // count of 1. Navigation starts first, so the event is recorded after startActivity
            // returns.
            dummyMap.put("tagId", item.getTag_id());
            dummyMap.put("tagName", item.getTag_name());
            CountlyConstants.recordEvent("clzg_article_tag_click", dummyMap, 1);
        });
    }

    static class TagViewHolder extends BaseViewHolder {

        TextView tvName;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            // The id tv_name must exist in item_post_detail_tag, or tvName is null and every bind
            // of this holder fails.
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
