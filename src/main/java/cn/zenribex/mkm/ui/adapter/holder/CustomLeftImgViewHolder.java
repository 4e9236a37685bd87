/*
 * RecyclerView holder for an item with a title and an image named for the left side, with both
 * views bound by ButterKnife in the constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CustomLeftImgViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_left_title)
    public TextView tvLeftTitle;
    @BindView(R.id.iv_left_img)
    public ImageView ivLeftImg;

    public CustomLeftImgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
