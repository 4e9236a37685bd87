/*
 * Caches the time label, video thumbnail and play icon of a video the user sent. The views are
 * found once here and reused each time RecyclerView rebinds this row to another message.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 自己的视频消息：缩略图 + 播放键
 */
public class MessageVideoSelfViewHolder extends BaseMessageSelfViewHolder {
    public TextView tvTime;
    public ImageView ivVideoThumb;
    public ImageView ivPlayer;

    public MessageVideoSelfViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivVideoThumb = (ImageView) itemView.findViewById(R.id.iv_video_thumb);
        ivPlayer = (ImageView) itemView.findViewById(R.id.iv_player);
    }
}
