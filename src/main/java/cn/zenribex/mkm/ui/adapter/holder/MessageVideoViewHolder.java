/*
 * Caches the time label, thumbnail and play icon of another party's video row. They are looked up
 * once in the constructor and reused whenever RecyclerView binds this holder to a different
 * message.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 对方的视频消息：缩略图 + 播放键
 */
public class MessageVideoViewHolder extends BaseMessageViewHolder {
    public TextView tvTime;
    public ImageView ivVideoThumb;
    public ImageView ivPlayer;

    public MessageVideoViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivVideoThumb = (ImageView) itemView.findViewById(R.id.iv_video_thumb);
        ivPlayer = (ImageView) itemView.findViewById(R.id.iv_player);
    }
}
