/*
 * Caches the four views of a summary card row: title, time, image and summary text. They are found
 * by id in the item view once, at construction.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 自定义消息：摘要卡片(标题、时间、图、摘要)
 */
public class CustomSummaryViewHolder extends RecyclerView.ViewHolder {
    public TextView tvSummaryTitle;
    public TextView tvSummaryTime;
    public ImageView ivSummaryImg;
    public TextView tvSummary;

    /**
     * A field stays null if the layout lacks that id, since findViewById returns null instead of
     * throwing.
     */
    public CustomSummaryViewHolder(View itemView) {
        super(itemView);
        tvSummaryTitle = (TextView) itemView.findViewById(R.id.tv_summary_title);
        tvSummaryTime = (TextView) itemView.findViewById(R.id.tv_summary_time);
        ivSummaryImg = (ImageView) itemView.findViewById(R.id.iv_summary_img);
        tvSummary = (TextView) itemView.findViewById(R.id.tv_summary);
    }
}
