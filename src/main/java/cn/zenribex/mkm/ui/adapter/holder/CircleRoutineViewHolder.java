/*
 * Feed item holder that adds one large ImageView, ivBigImg, to the fields and list setup of
 * CircleBaseViewHolder.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleRoutineViewHolder extends CircleBaseViewHolder {

    @BindView(R.id.iv_big_img)
    public ImageView ivBigImg;

    public CircleRoutineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
