/*
 * Lists ApplyUsr items in rows that use the fans item layout, and forwards row taps to an optional
 * OnApplyClickListener. The adapter only creates holders and passes itself, the position and the
 * listener to ApplyUsrViewHolder.onBind, which does the binding and wiring.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.ApplyUsrViewHolder;
import cn.zenribex.clzg.model.ApplyUsr;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ApplyUsrAdapter extends BaseRecyclerAdapter<ApplyUsr, ApplyUsrViewHolder> {
    /**
     * Callbacks from a row: clickuser for a tap on the user and apply for the apply action, each
     * given the adapter, position and item.
     */
    public interface  OnApplyClickListener{
        public void  clickuser(BaseRecyclerAdapter<ApplyUsr, ApplyUsrViewHolder>  baseRecyclerAdapter, int  position, ApplyUsr model);
        public void  apply(BaseRecyclerAdapter<ApplyUsr, ApplyUsrViewHolder>  baseRecyclerAdapter, int  position,ApplyUsr model);
    }

    /**
     * Read on every bind, so a listener set later applies only to rows bound after it is set.
     */
    OnApplyClickListener  onApplyClickListener;

    public OnApplyClickListener getOnApplyClickListener() {
        return onApplyClickListener;
    }

    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    public ApplyUsrAdapter(Context context, List<? extends ApplyUsr> data) {
        super(context, data);

    }

    @Override
    public ApplyUsrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplyUsrViewHolder(inflate(R.layout.item_mine_fans, parent));
    }

    @Override
    public void onBindViewHolder(ApplyUsrViewHolder holder, int position) {
        holder.onBind(this,position,onApplyClickListener);
    }
}
