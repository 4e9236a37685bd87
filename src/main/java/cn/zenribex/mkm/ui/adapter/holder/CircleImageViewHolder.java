/*
 * Holder for a single feed image. The constructor binds its one ImageView through ButterKnife and
 * does no other setup.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_circle_img)
    public ImageView ivCircleImg;

    public CircleImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
