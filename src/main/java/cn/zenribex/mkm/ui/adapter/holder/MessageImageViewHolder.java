/*
 * Holds the time and ivMessage views of an incoming image message, found once after the
 * BaseMessageViewHolder constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 对方的图片消息
 */
public class MessageImageViewHolder extends BaseMessageViewHolder {
    public TextView tvTime;
    public ImageView ivMessage;

    public MessageImageViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivMessage = (ImageView) itemView.findViewById(R.id.iv_message);
    }
}
