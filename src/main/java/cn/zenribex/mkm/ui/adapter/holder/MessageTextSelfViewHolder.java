/*
 * Caches the time label and tvSlefMessage for a message the user sent, found once in the
 * constructor. Either field is null if the inflated layout lacks that id.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 自己的文字消息
 */
public class MessageTextSelfViewHolder extends BaseMessageSelfViewHolder {
    public TextView tvTime;
    public TextView tvSlefMessage;

    public MessageTextSelfViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSlefMessage = (TextView) itemView.findViewById(R.id.tv_slef_message);
    }
}
