/*
 * Holds the title and time views of one related-item row, found once by id.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 资讯详情的相关资讯
 */
public class InfoRelatedViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvTime;

    public InfoRelatedViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
