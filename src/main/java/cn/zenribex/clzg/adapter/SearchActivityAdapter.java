/*
 * Shows PromotionModel results in search, one item_search_activity row each. All binding is done
 * by SearchActivityViewHolder, which receives this adapter and the position.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.SearchActivityViewHolder;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SearchActivityAdapter extends BaseRecyclerAdapter<PromotionModel, SearchActivityViewHolder> {

    public SearchActivityAdapter(Context context, List<? extends PromotionModel> datas) {
        super(context, datas);
    }

    @Override
    public SearchActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchActivityViewHolder(inflate(R.layout.item_search_activity, parent));
    }

    @Override
    public void onBindViewHolder(SearchActivityViewHolder holder, int position) {
        holder.onBind(this, position);

    }
}
