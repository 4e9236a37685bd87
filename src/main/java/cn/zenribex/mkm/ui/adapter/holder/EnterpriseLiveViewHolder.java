/*
 * Keeps the cover image and title views of one live-stream row, found by id when the holder is
 * created. Binding code fills them per item.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 企业直播列表的一项：封面 + 标题
 */
public class EnterpriseLiveViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_cover_image;
    public TextView tv_live_title;

    public EnterpriseLiveViewHolder(View itemView) {
        super(itemView);
        iv_cover_image = (ImageView) itemView.findViewById(R.id.iv_cover_image);
        tv_live_title = (TextView) itemView.findViewById(R.id.tv_live_title);
    }
}
