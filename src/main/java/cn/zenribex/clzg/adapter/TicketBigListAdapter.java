/*
 * Shows each ticket as a large card. The adapter only inflates item_ticket_big and hands binding
 * to the inner holder. The holder reads a TicketListModel, prints its ticket id, draws that id as
 * an image through ZxingUtils and loads the activity's background preview.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.TicketListModel;
import cn.zenribex.clzg.utils.ZxingUtils;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class TicketBigListAdapter extends BaseRecyclerAdapter {


    public TicketBigListAdapter(Context context, List datas) {
        super(context, datas);

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BigViewHolder(inflate(R.layout.item_ticket_big, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ((BigViewHolder) holder).onBind(this, position);
    }


    /**
     * Keeps the views found once at creation and the ticket id of the item it last bound.
     */
    private class BigViewHolder extends BaseViewHolder {

        private ImageView ivEr, ivBg;
        private TextView tvNum;
        private String ticketNum;


        public BigViewHolder(@NonNull View itemView) {
            super(itemView);
            ivEr = itemView.findViewById(R.id.iv_er);
            tvNum = itemView.findViewById(R.id.tv_ticket_num);
            ivBg = itemView.findViewById(R.id.iv_bg);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);

            // The raw adapter returns Object, so every item in the list must be a TicketListModel
            // or this cast throws.
            TicketListModel item = (TicketListModel) adapter.getItem(position);

            ticketNum = item.getTicket_id();

            // The id is appended to a fixed label; a null id is shown as the text "null" because
            // of string concatenation.
            tvNum.setText("票号: " + ticketNum);

            // With a null id no bitmap is built, and the image view keeps whatever it showed from
            // its previous bind.
            if (ticketNum != null) {
                Bitmap bitmap = ZxingUtils.createBitmap(ticketNum, 400);
                ivEr.setImageBitmap(bitmap);
            }

            // getActivity() must not be null here, because its background preview URL is read
            // directly to fill ivBg.
            ImageLoader.loadImage(item.getActivity().getTicket_bg_preview(), ivBg);

            // Tags the row with its adapter position, so code that reads the tag gets the index of
            // the bound item.
            itemView.setTag(position);

        }
    }


}
