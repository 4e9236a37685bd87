/*
 * Keeps the time and message text views of another party's text row, so binding code need not
 * search the item view on every rebind.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 对方的文字消息
 */
public class MessageTextViewHolder extends BaseMessageViewHolder {
    public TextView tvTime;
    public TextView tvMessage;

    public MessageTextViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
    }
}
