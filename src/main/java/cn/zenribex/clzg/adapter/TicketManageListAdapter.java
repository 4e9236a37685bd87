/*
 * Lists tickets for management through TicketManageHolder, inflating item_ticket_list_manage for
 * every row. On bind the holder gets this adapter and reads the type fixed at construction and the
 * check callback. That callback stays null until setOnclicCheck is called.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.TicketManageHolder;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class TicketManageListAdapter extends BaseRecyclerAdapter {

    /**
     * Has no setter, so it keeps the value given to the constructor for the adapter's whole life.
     */
    private int type;


    private OnclicCheck onclicCheck;

    public int getType() {
        return type;
    }

    public OnclicCheck getOnclicCheck() {
        return onclicCheck;
    }

    public void setOnclicCheck(OnclicCheck onclicCheck) {
        this.onclicCheck = onclicCheck;
    }

    public TicketManageListAdapter(Context context, List datas, int type) {
        super(context, datas);
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TicketManageHolder(inflate(R.layout.item_ticket_list_manage, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TicketManageHolder) holder).onBind(this, position);
    }



    /**
     * Receives the adapter position of the row whose check action was used.
     */
    public interface OnclicCheck {
        void onclick(int position);
    }

}
