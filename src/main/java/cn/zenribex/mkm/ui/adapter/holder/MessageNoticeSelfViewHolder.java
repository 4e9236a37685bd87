/*
 * Holds the time and tvSlefMessage text views of a notice sent by the user, found after the
 * BaseMessageSelfViewHolder constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 自己的通知消息(用文字消息的布局)
 */
public class MessageNoticeSelfViewHolder extends BaseMessageSelfViewHolder {
    public TextView tvTime;
    public TextView tvSlefMessage;

    public MessageNoticeSelfViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSlefMessage = (TextView) itemView.findViewById(R.id.tv_slef_message);
    }
}
