/*
 * Shows a list of SearchHotModel entries as rows inflated from item_search_hot_list_item. The
 * adapter only creates holders and forwards each bind, passing itself and the position.
 * PostTagHotViewHolder does all per-row filling.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostTagHotViewHolder;
import cn.zenribex.clzg.model.SearchHotModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SearchKeyHotAdapter extends BaseRecyclerAdapter<SearchHotModel, PostTagHotViewHolder> {


    public SearchKeyHotAdapter(Context context, List<? extends SearchHotModel> list) {
        super(context, list);
    }

    @Override
    public PostTagHotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostTagHotViewHolder(inflate( R.layout.item_search_hot_list_item, parent));
    }

    @Override
    public void onBindViewHolder(PostTagHotViewHolder holder, int position) {
        // The holder reads its item back through this adapter, so the row shows whatever the list
        // holds at this position when it is bound.
        holder.onBind(this, position);
    }
}
