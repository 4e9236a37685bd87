/*
 * Plain RecyclerView holder with a large image and its title, both filled by ButterKnife from the
 * item view. Unlike the collection holders, it has no shared base or click handling.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CustomBigImgViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_big_img)
    public ImageView ivBigImg;
    @BindView(R.id.tv_big_title)
    public TextView tvBigTitle;

    public CustomBigImgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
