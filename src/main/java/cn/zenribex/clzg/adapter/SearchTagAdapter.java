/*
 * Shows TagModel search matches as single text rows, each showing only the tag name. Unlike the
 * delegating adapters nearby, it fills the row itself in onBindViewHolder.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * Description: <SearchTagAdapter><br>
 */
public class SearchTagAdapter extends BaseRecyclerAdapter<TagModel, SearchTagAdapter.VH> {

    public SearchTagAdapter(Context context, List<? extends TagModel> list) {
        super(context, list);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH( inflate(R.layout.item_search_tag_list, parent));
    }

    @Override
    public void onBindViewHolder(SearchTagAdapter.VH vh, int position) {
        // Holders are reused across positions, so the text is set on every bind to overwrite the
        // tag name shown earlier.
        TagModel item = getItem(position);
        vh.tvTag.setText(item.getTag_name());
    }

    /**
     * Looks up the tag TextView once at creation, so binds do not repeat findViewById.
     */
    static class VH extends BaseViewHolder {
        TextView tvTag;

        public VH(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
