/*
 * Binds a row in a ticket management list: the ticket id, a time formatted as year-month-day
 * hours:minutes:seconds followed by the user's nickname, and a check icon. The adapter's type and
 * check callback are read on each bind. Type 1 shows the verify time, a black id and the checked
 * icon; every other type shows the creation time, a blue id and the unchecked icon, and sends taps
 * on the time text or the icon to the callback with the bound position.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.TicketManageListAdapter;
import cn.zenribex.clzg.model.TicketModelManage;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.TimeUtil;

public class TicketManageHolder extends BaseViewHolder {
  private static final String FORMAT_DATE_s = "yyyy-MM-dd HH:mm:ss";
  private TextView tvNum;
  private TextView tvTime;
  private ImageView ivCheck;
  private int type;
  private TicketManageListAdapter.OnclicCheck onclicCheck;

  public TicketManageHolder(View view) {
    super(view);
    tvNum = view.findViewById(R.id.tv_ticket_num);
    tvTime = view.findViewById(R.id.tv_time_name);
    ivCheck = view.findViewById(R.id.iv_check);
  }

  @Override public void onBind(BaseRecyclerAdapter adapter, int position) {
    super.onBind(adapter, position);
    TicketModelManage model = (TicketModelManage)adapter.getData().get(position);
    TicketManageListAdapter adapter1 =(TicketManageListAdapter)adapter;
     type = adapter1.getType();
     onclicCheck= adapter1.getOnclicCheck();
    // Appending "" turns the id into a String, so setText receives text whatever the getter
    // returns.
    tvNum.setText(model.getTicket_id()+"");

    if(type==1){
      tvNum.setTextColor (Color.parseColor("#000000"));
      ivCheck.setImageResource(R.drawable.ic_check_ed);
      tvTime.setText(TimeUtil.format(FORMAT_DATE_s,model.getVerify_time())+" "+model.getUser().getNickname()
         );

    }else {
      tvNum.setTextColor (Color.parseColor("#3897F0"));
      tvTime.setText(TimeUtil.format(FORMAT_DATE_s,model.getCreate_time())+" "+model.getUser().getNickname()
        );

      ivCheck.setImageResource(R.drawable.ic_check_no);
      // Tap listeners are attached only when the adapter had a callback at bind time.
      if(onclicCheck!=null){
        tvTime.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            onclicCheck.onclick(position);
          }
        });
        ivCheck.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            onclicCheck.onclick(position);
          }
        });
      }
    }
  }
}
