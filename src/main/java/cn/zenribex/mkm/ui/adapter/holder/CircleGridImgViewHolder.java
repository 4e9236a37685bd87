/*
 * Cell holder for an image in a grid. It binds one ImageView and makes the cell square.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.GlobalData;

public class CircleGridImgViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_gird_img)
    public ImageView ivGirdImg;

    public CircleGridImgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // Each side is CIRCLE_GRID_WIDTH/3 with integer division, so three cells fit across one
        // width. For example, 900 gives 300 by 300, and 901 also gives 300.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(GlobalData.metricsConfig.CIRCLE_GRID_WIDTH/3,GlobalData.metricsConfig.CIRCLE_GRID_WIDTH/3));
    }
}
