/*
 * Lists fans in rows inflated from item_mine_fans. Each bind hands the adapter, the position and
 * the follow listener to MineFansViewHolder, which routes the row's follow action to
 * OnFansFollowClickListener.follow.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MineFansViewHolder;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class MineFansAdapter extends BaseRecyclerAdapter<FansModel, MineFansViewHolder> {


    /**
     * Read at bind time, so a listener set after rows are bound reaches only rows bound later.
     */
    OnFansFollowClickListener onFansFollowClickListener;

    public OnFansFollowClickListener getOnFansFollowClickListener() {
        return onFansFollowClickListener;
    }

    public void setOnFansFollowClickListener(OnFansFollowClickListener onFansFollowClickListener) {
        this.onFansFollowClickListener = onFansFollowClickListener;
    }

    public MineFansAdapter(Context context, List<? extends FansModel> modelList) {
        super(context, modelList);
    }

    @Override
    public MineFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineFansViewHolder(inflate(R.layout.item_mine_fans, parent));
    }

    @Override
    public void onBindViewHolder(MineFansViewHolder holder, int position) {
        holder.onBind(this, position,onFansFollowClickListener);
    }

    /**
     * Gives the implementer the adapter and position along with the model, so it can look up or
     * refresh that row.
     */
    public interface OnFansFollowClickListener {
        void follow(BaseRecyclerAdapter<FansModel, MineFansViewHolder> adapter, int position, FansModel model);
    }
}
