/*
 * Holds the views of a voice message row sent by the current user: its time label, duration label
 * and play icon, each looked up once from the row layout.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 自己的语音消息：播放图标 + 时长
 */
public class MessageVoiceSelfViewHolder extends BaseMessageSelfViewHolder {
    public TextView tvTime;
    public TextView tvDuration;
    public ImageView ivIcon;

    public MessageVoiceSelfViewHolder(View itemView) {
        super(itemView);
        // An id missing from the inflated layout leaves its field null.
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
    }
}
