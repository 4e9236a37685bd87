/*
 * Lists ManageComments entries in item_manage_comment rows. The adapter stores one
 * OnApplyClickListener and passes it, with itself and the position, to each
 * ManageCommentsViewHolder on every bind. A listener change therefore reaches a row only when that
 * row is bound again.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.ManageCommentsViewHolder;
import cn.zenribex.clzg.model.ManageComments;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ManageCommentsListAdapter extends BaseRecyclerAdapter<ManageComments, ManageCommentsViewHolder> {
    /**
     * May be null if never set; it is read at bind time, not when the holder is created.
     */
    OnApplyClickListener onApplyClickListener;

    public OnApplyClickListener getOnApplyClickListener() {
        return onApplyClickListener;
    }

    public void setOnApplyClickListener(OnApplyClickListener onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    public ManageCommentsListAdapter(Context context, List<? extends ManageComments> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public ManageCommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ManageCommentsViewHolder(inflate(R.layout.item_manage_comment, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ManageCommentsViewHolder holder, int position) {
        holder.onBind(this, position, onApplyClickListener);
    }

    public interface OnApplyClickListener {
        /**
         * The callback receives the adapter and position along with the item, so the receiver can
         * act on the list as well as the entry.
         */
        void apply(BaseRecyclerAdapter<ManageComments, ManageCommentsViewHolder> adapter, int position, ManageComments dataItem);
    }
}
