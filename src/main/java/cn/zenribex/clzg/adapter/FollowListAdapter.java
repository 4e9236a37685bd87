/*
 * Lists followed members. A non-null FansModel gets FollowItemViewHolder on the item_dynamic
 * layout, and a null entry gets a plain holder on the follow-list layout. Binding goes through
 * each holder's onBind.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.FollowItemViewHolder;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class FollowListAdapter extends BaseRecyclerAdapter<FansModel, BaseViewHolder> {
    /**
     * Stored at construction; not read anywhere in this adapter.
     */
    private int newFollow = 0;

    public FollowListAdapter(Context context, List<? extends FansModel> items, int newFollow) {
        super(context, items);
        this.newFollow = newFollow;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from a non-null item in getItemViewType; type 0 gets the plain holder.
        if (viewType == 1){
            return new FollowItemViewHolder(inflate(R.layout.item_dynamic,parent));
        }
        return new BaseViewHolder(inflate(R.layout.item_follow_list,parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    @Override
    public FansModel getItem(int position) {
        // Plain delegation to the base lookup; getItemViewType maps a null result from it to type
        // 0.
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        FansModel fansModel = getItem(position);
        if (fansModel == null){
            return 0;
        }else{
            return 1;
        }

    }
}
