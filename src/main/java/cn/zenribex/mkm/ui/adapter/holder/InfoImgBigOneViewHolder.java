/*
 * Holds the single large image view of one list row, found once by id.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 资讯列表的广告大图
 */
public class InfoImgBigOneViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_one;

    public InfoImgBigOneViewHolder(View itemView) {
        super(itemView);
        iv_one = (ImageView) itemView.findViewById(R.id.iv_one);
    }
}
