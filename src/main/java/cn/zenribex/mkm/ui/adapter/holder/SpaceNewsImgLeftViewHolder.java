/*
 * Holds the image, text, like-count and time views of a space article row laid out with its
 * picture on the left. Each is found once in the constructor; an id missing from the layout leaves
 * its field null.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 个人空间文章：图在左
 */
public class SpaceNewsImgLeftViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivOne;
    public TextView tvOne;
    public TextView tvDianzanCunt;
    public TextView tvTime;

    public SpaceNewsImgLeftViewHolder(View itemView) {
        super(itemView);
        ivOne = (ImageView) itemView.findViewById(R.id.iv_one);
        tvOne = (TextView) itemView.findViewById(R.id.tv_one);
        tvDianzanCunt = (TextView) itemView.findViewById(R.id.tv_dianzan_cunt);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
