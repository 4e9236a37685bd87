/*
 * Lists tags in rows inflated from item_mine_tag, with MineTagViewHolder.onBind doing the binding.
 * The id given to the constructor is kept so holders can read it back through getId.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MineTagViewHolder;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class MineTagAdapter extends BaseRecyclerAdapter<TagModel, MineTagViewHolder> {

    /**
     * Set only in the constructor and never changed, so a different id needs a new adapter.
     */
    private String id;

    public String getId() {
        return id;
    }

    public MineTagAdapter(Context context, List<? extends TagModel> modelList,String id) {
        super(context, modelList);
        this.id = id;
    }

    @Override
    public MineTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineTagViewHolder(inflate(R.layout.item_mine_tag, parent));
    }

    @Override
    public void onBindViewHolder(MineTagViewHolder holder, int position) {
        holder.onBind(this, position);
    }
}
