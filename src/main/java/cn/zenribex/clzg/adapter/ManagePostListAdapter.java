/*
 * Lists ManagePost entries in item_manage_post_article rows. On every bind it hands each
 * ManagePostViewHolder this adapter, the position and the stored OnApplyClickListener. The
 * listener offers two callbacks, apply and settop, and each one gets the adapter, position and
 * item.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.ManagePostViewHolder;
import cn.zenribex.clzg.model.ManagePost;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ManagePostListAdapter extends BaseRecyclerAdapter<ManagePost, ManagePostViewHolder> {
    /**
     * May be null; it is read at each bind, so rows built before setOnApplyClickListener pick it
     * up only when they are rebound.
     */
    OnApplyClickListener onApplyClickListener;

    public OnApplyClickListener getOnApplyClickListener() {
        return onApplyClickListener;
    }

    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    public ManagePostListAdapter(Context context, List<? extends ManagePost> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public ManagePostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ManagePostViewHolder(inflate(R.layout.item_manage_post_article, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ManagePostViewHolder holder, int position) {
        holder.onBind(this, position, onApplyClickListener);
    }

    public interface OnApplyClickListener {
        void apply(BaseRecyclerAdapter<ManagePost, ManagePostViewHolder> adapter, int position, ManagePost dataItem);
        void settop(BaseRecyclerAdapter<ManagePost, ManagePostViewHolder> adapter, int position, ManagePost dataItem);
    }
}
