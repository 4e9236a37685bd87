/*
 * Holds the date, title and four image views of an album row, and makes their llImg container a
 * square, using GlobalData.metricsConfig.ALBUM_IMG_WIDTH for both sides, so the four images share
 * that fixed area.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.GlobalData;

public class AlbumImg4ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_img_1)
    public ImageView ivImg1;
    @BindView(R.id.iv_img_2)
    public ImageView ivImg2;
    @BindView(R.id.iv_img_3)
    public ImageView ivImg3;
    @BindView(R.id.iv_img_4)
    public ImageView ivImg4;
    @BindView(R.id.ll_img)
    public LinearLayout llImg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public AlbumImg4ViewHolder(View itemView) {
        super(itemView);
        // Binding must run before llImg is used, because that field stays null until ButterKnife
        // fills it from itemView.
        ButterKnife.bind(this,itemView);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(GlobalData.metricsConfig.ALBUM_IMG_WIDTH, GlobalData.metricsConfig.ALBUM_IMG_WIDTH);
        llImg.setLayoutParams(param);

    }
}
