/*
 * Holds the large image and the nested image list of one item view, on top of
 * CircleBaseViewHolder, with both fields filled by ButterKnife.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleScrollViewHolder extends CircleBaseViewHolder {
    @BindView(R.id.iv_big_img)
    public ImageView ivBigImg;
    @BindView(R.id.rv_circle_img)
    public RecyclerView rvCircleImg;

    public CircleScrollViewHolder(View itemView) {
        super(itemView);
        // ButterKnife picks the binding by the runtime class, so this call sets the fields
        // declared here from itemView.
        ButterKnife.bind(this, itemView);
    }
}
