/*
 * Holds the date, title, thumbnail and player icon views of a video album row; ButterKnife fills
 * them in the constructor, and no size is set here.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class AlbumVideoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_player)
    public ImageView iv_player;
    @BindView(R.id.iv_video_thumb)
    public ImageView iv_video_thumb;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public AlbumVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
