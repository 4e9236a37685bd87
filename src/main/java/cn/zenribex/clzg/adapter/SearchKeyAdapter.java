/*
 * Shows hot search keywords, one SearchKeyModel per item_search_hot_lists row. It reuses
 * PostTagViewHolder and binds through that holder's onBindSearchKey rather than its usual bind.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostTagViewHolder;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SearchKeyAdapter extends BaseRecyclerAdapter<SearchKeyModel, PostTagViewHolder> {

    public SearchKeyAdapter(Context context, List<? extends SearchKeyModel> datas) {
        super(context, datas);
    }

    @Override
    public PostTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostTagViewHolder(inflate(R.layout.item_search_hot_lists, parent));
    }

    @Override
    public void onBindViewHolder(PostTagViewHolder holder, int position) {
        holder.onBindSearchKey(this, position);
    }
}
