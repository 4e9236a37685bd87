/*
 * Same shape as the left-image holder but for the right side: a title and an image bound by
 * ButterKnife, with no base class beyond RecyclerView.ViewHolder.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CustomRightImgViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_right_title)
    public TextView tvRightTitle;
    @BindView(R.id.iv_right_img)
    public ImageView ivRightImg;

    public CustomRightImgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
