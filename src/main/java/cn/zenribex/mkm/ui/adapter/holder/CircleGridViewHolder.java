/*
 * Feed item holder that adds a RecyclerView for a set of images to the fields of
 * CircleBaseViewHolder.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleGridViewHolder extends CircleBaseViewHolder {
    @BindView(R.id.rv_circle_img)
    public RecyclerView rvCircleImg;

    public CircleGridViewHolder(View itemView) {
        super(itemView);
        // Runs after the base constructor has bound the shared fields and set up both lists.
        ButterKnife.bind(this,itemView);
    }
}
