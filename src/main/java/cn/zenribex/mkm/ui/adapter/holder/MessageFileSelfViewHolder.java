/*
 * Holds the time and ivSlefMessage views of a file message sent by the user. They are found by id
 * after the BaseMessageSelfViewHolder constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 自己的文件消息(用图片消息的布局)
 */
public class MessageFileSelfViewHolder extends BaseMessageSelfViewHolder {
    public TextView tvTime;
    public ImageView ivSlefMessage;

    public MessageFileSelfViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivSlefMessage = (ImageView) itemView.findViewById(R.id.iv_slef_message);
    }
}
