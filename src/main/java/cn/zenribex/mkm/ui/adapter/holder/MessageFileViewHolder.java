/*
 * Holds the time and ivMessage views of an incoming file message, found after the
 * BaseMessageViewHolder constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 对方的文件消息(用图片消息的布局)
 */
public class MessageFileViewHolder extends BaseMessageViewHolder {
    public TextView tvTime;
    public ImageView ivMessage;

    public MessageFileViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivMessage = (ImageView) itemView.findViewById(R.id.iv_message);
    }
}
