/*
 * Holds the time and system text views of a centred tip row. It extends plain
 * RecyclerView.ViewHolder, unlike the bubble holders.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 群提示消息(居中的系统提示)
 */
public class MessageGroupTipViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTime;
    public TextView tvSysMessage;

    public MessageGroupTipViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSysMessage = (TextView) itemView.findViewById(R.id.tv_sys_message);
    }
}
