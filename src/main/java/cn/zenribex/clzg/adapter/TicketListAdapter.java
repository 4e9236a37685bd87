/*
 * Lists tickets through TicketHolder, inflating item_ticket_list for every row. On bind the holder
 * gets this adapter, so it can read the list type and the share callback through the getters here.
 * The type is fixed at construction. The share callback stays null until setOnclicShare is called
 * and can be replaced at any time.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.TicketHolder;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class TicketListAdapter extends BaseRecyclerAdapter {

    /**
     * Set only by the constructor and never changed, so every row bound by this adapter sees the
     * same value.
     */
    private int type;

    private OnclicShare onclicShare;

    public OnclicShare getOnclicShare() {
        return onclicShare;
    }

    /**
     * Receives the adapter position of the row whose share action was used.
     */
    public interface OnclicShare {
        void onclic(int position);
    }

    public int getType() {
        return type;
    }


    public void setOnclicShare(OnclicShare onclicShare) {

        this.onclicShare = onclicShare;
    }

    public TicketListAdapter(Context context, List datas, int type) {
        super(context, datas);
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketHolder(inflate(R.layout.item_ticket_list, parent));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TicketHolder) holder).onBind(this, position);

    }


}
