/*
 * Holds the time and ivSlefMessage views of an image message sent by the user. They are found once
 * after the BaseMessageSelfViewHolder constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 自己的图片消息
 */
public class MessageImageSelfViewHolder extends BaseMessageSelfViewHolder {
    public TextView tvTime;
    public ImageView ivSlefMessage;

    public MessageImageSelfViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivSlefMessage = (ImageView) itemView.findViewById(R.id.iv_slef_message);
    }
}
