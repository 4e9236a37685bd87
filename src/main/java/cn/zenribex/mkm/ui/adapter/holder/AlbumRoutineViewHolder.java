/*
 * Holds the date, title and single image view of an album row, and sizes that image as a square
 * with GlobalData.metricsConfig.ALBUM_IMG_WIDTH on each side.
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

public class AlbumRoutineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public AlbumRoutineViewHolder(View itemView) {
        super(itemView);
        // Binding must come first, because ivImg stays null until ButterKnife fills it.
        ButterKnife.bind(this,itemView);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(GlobalData.metricsConfig.ALBUM_IMG_WIDTH,GlobalData.metricsConfig.ALBUM_IMG_WIDTH );
        ivImg.setLayoutParams(param);
    }
}
