/*
 * Binds one ticket row: it loads the ticket background image, shows the ticket id as text and,
 * when present, as a code image generated by ZxingUtils, and styles the row by the adapter's type.
 * The type and the share callback are read from TicketListAdapter on every bind, so the holder
 * only works with that adapter. Type 1 shows the used mark; type 0 gets dark text and an active
 * share button, and any other type gets grey text and the alternate share background.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TicketListAdapter;
import cn.zenribex.clzg.model.TicketListModel;
import cn.zenribex.clzg.utils.ZxingUtils;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

public class TicketHolder extends BaseViewHolder {
  private ImageView ivTicketCover;
  private ImageView ivUsed;
  private TextView tvNum;
  private TextView tvShare;
  private ImageView ivEr;
  private TextView tvTitle;
  /**
   * Refreshed from the adapter on each bind and checked for null when share is tapped.
   */
  private TicketListAdapter.OnclicShare onclicShare;

  public TicketHolder(View view) {
    super(view);
    ivTicketCover = view.findViewById(R.id.iv_ticket);
    ivUsed = view.findViewById(R.id.iv_used);
    tvNum = view.findViewById(R.id.tv_num);
    tvShare = view.findViewById(R.id.tv_share);
    ivEr = view.findViewById(R.id.iv_er);
    tvTitle = view.findViewById(R.id.tv_num_title);
  }

  @Override public void onBind(BaseRecyclerAdapter adapter, int position) {
    super.onBind(adapter, position);
    // The cast fails with an exception if the holder is bound by a different adapter.
    TicketListAdapter ticketListAdapter =(TicketListAdapter)adapter;
    final int type = ticketListAdapter.getType();
    ivUsed.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    TicketListModel model = (TicketListModel) adapter.getData().get(position);
    ImageLoader.loadImage(model.getActivity().getTicket_bg(),ivTicketCover);
    tvNum.setText(model.getTicket_id());
    onclicShare= ticketListAdapter.getOnclicShare();
    // The code image is generated only for a non-null id.
    if(model.getTicket_id()!=null){
      Bitmap bitmap = ZxingUtils.createBitmap(model.getTicket_id(), 400);
      ivEr.setImageBitmap(bitmap);
    }

    if(ticketListAdapter.getType()==0){
      tvNum.setTextColor(ContextCompat.getColor(getContext(), R.color.cp_black));
      tvShare.setBackgroundResource(R.drawable.bg_clzg_send_comment);
      tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.activity_bg));
      tvShare.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if(onclicShare!=null){
            // The callback receives the position captured at bind time, not the holder's current
            // adapter position.
            onclicShare.onclic(position);
          }
        }
      });
    }else{
      tvNum.setTextColor(ContextCompat.getColor(getContext(), R.color.list_time_color));
      tvShare.setBackgroundResource(R.drawable.bg_clzg_send_comments);
      tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.list_time_color));
    }

  }
}
