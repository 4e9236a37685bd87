/*
 * Caches the time and message text views of another party's notice row. They are looked up once
 * when the holder is built, so binding reuses them.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 对方的通知消息(用文字消息的布局)
 */
public class MessageNoticeViewHolder extends BaseMessageViewHolder {
    public TextView tvTime;
    public TextView tvMessage;

    public MessageNoticeViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
    }
}
