/*
 * Shows ranking entries in item_rank rows. The rank_type fixed at construction is passed, with the
 * adapter and position, to every RankViewHolder bind, so the holder can vary its display by
 * ranking kind.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.RankViewHolder;
import cn.zenribex.clzg.model.RankModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class RankAdapter extends BaseRecyclerAdapter<RankModel, RankViewHolder> {
    /**
     * Never changes after construction, so every row in one adapter shares the same ranking kind.
     */
    private int rank_type;

    public RankAdapter(Context context, List<? extends RankModel> users, int rank_type) {
        super(context, users);
        this.rank_type = rank_type;
    }
    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(inflate(R.layout.item_rank, parent));
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        holder.onBind(this,position,rank_type);
    }
}
