/*
 * Holds the video thumbnail and player icon views of one item on top of CircleBaseViewHolder, with
 * both fields filled by ButterKnife from the item view.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleVideoViewHolder extends CircleBaseViewHolder {


    @BindView(R.id.iv_video_thumb)
    public ImageView iv_video_thumb;
    @BindView(R.id.iv_player)
    public ImageView iv_player;

    public CircleVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}
