/*
 * Holds the text, like-count, time and image views of a space article row whose picture sits on
 * the right. The field set matches the left-image holder, so both can be bound the same way;
 * lookups run once per holder.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 个人空间文章：图在右
 */
public class SpaceNewsImgRightViewHolder extends RecyclerView.ViewHolder {
    public TextView tvOne;
    public TextView tvDianzanCunt;
    public TextView tvTime;
    public ImageView ivOne;

    public SpaceNewsImgRightViewHolder(View itemView) {
        super(itemView);
        tvOne = (TextView) itemView.findViewById(R.id.tv_one);
        tvDianzanCunt = (TextView) itemView.findViewById(R.id.tv_dianzan_cunt);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivOne = (ImageView) itemView.findViewById(R.id.iv_one);
    }
}
