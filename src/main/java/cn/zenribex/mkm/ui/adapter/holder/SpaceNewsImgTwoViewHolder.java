/*
 * Caches the views of a space article row with two pictures: the text, two image views, the like
 * count and the time. They are looked up once in the constructor and reused whenever RecyclerView
 * rebinds the holder to another article.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 个人空间文章：两张图
 */
public class SpaceNewsImgTwoViewHolder extends RecyclerView.ViewHolder {
    public TextView tvOne;
    public ImageView ivOne;
    public ImageView ivTwo;
    public TextView tvDianzanCunt;
    public TextView tvTime;

    public SpaceNewsImgTwoViewHolder(View itemView) {
        super(itemView);
        tvOne = (TextView) itemView.findViewById(R.id.tv_one);
        ivOne = (ImageView) itemView.findViewById(R.id.iv_one);
        ivTwo = (ImageView) itemView.findViewById(R.id.iv_two);
        tvDianzanCunt = (TextView) itemView.findViewById(R.id.tv_dianzan_cunt);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
