/*
 * Holds a news row with one image view and three text views, tvOne, tvDianzanCunt and tvTime, all
 * four bound by id through ButterKnife in the constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

/**
 * 描述：图片(一张)下面带点赞数 时间
 */
public class SpaceNewsImgDownViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_one)
    public TextView tvOne;
    @BindView(R.id.tv_dianzan_cunt)
    public TextView tvDianzanCunt;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_one)
    public ImageView ivOne;

    public SpaceNewsImgDownViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
